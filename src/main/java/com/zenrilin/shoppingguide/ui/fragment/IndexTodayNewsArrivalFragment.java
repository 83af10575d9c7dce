/*
 * Shows today's new arrivals as a two-column grid inside a swipe-to-refresh layout, and is the
 * view side of a NewsArrivalPresenterImpl. Data is first requested in lazyLoad, which runs only
 * once the fragment is visible and initView has marked it prepared. Later pull-downs reload
 * through onRefresh. The list, swipe and error views come from this fragment's layout, bound in
 * onCreateView and cleared in onDestroyView. The floating counter and back-to-top views come from
 * static getters on IndexTodayNewsFragment. Visibility callbacks toggle isShowTop and start or end
 * page tracking with two stat SDKs.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {//商品列表--Fragment

    /**
     * Set true in lazyLoad; in this class it is read only by the debug logs.
     */
    private boolean isOtherBuyTimerStarted = false;//其他购买提醒定时器是否开启
    /**
     * Becomes true in onVisible or lazyLoad and false in onInvisible.
     */
    private boolean isShowTop = false;//是否显示返回顶部
    private boolean isDataRequested = false;//数据是否请求过
    /**
     * Null until initPresenter runs, yet lazyLoad and onRefresh dereference it, so initPresenter
     * must come first.
     */
    private NewsArrivalPresenter presenter;//首页--今日上新


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;//首页--今日上新-RecyclerView
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//SwipeToLoadLayout
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//商品列表-网络异常-图标
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//商品列表-网络异常-提示文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//商品列表-网络异常-重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//商品列表-网络异常-重新加载
    /**
     * Created in initView. lazyLoad reads the first visible position from it and getLayoutManager
     * hands it out, so both need initView to have run first.
     */
    private GridLayoutManager layoutManager;

    public static IndexTodayNewsArrivalFragment newInstance(String tag,
                                                            BaseFragment baseChildFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        AppLogger.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;

        // Page end is reported only while the inherited isPageStarted flag is set. The Baidu name
        // "首页" is the same one onVisible starts, so start and end match.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }


    @Override
    protected void lazyLoad() {
        //若Fragment已经对用户可见且已经调用完onCreateView(),则执行方法内代码块
        if (isVisibleToUser && isPrepared) {

            // Position 1 is the default; when an adapter exists, the branch below overwrites it.
            presenter.setCurrentPosition(1);

            isOtherBuyTimerStarted = true;
            isDataRequested = true;
            isShowTop = true;


            // An adapter means data was already loaded, so only the presenter's position is synced
            // to the grid. If the first visible item is 14, the presenter gets 14. When no item is
            // laid out, findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1).
            if (recyclerNewsArrival.getAdapter() != null) {//适配器非空，即已经获取到数据
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                presenter.setCurrentPosition(firstVisibleItemPosition);
            } else {
                //适配器为空
                presenter.prepareList();
                presenter.loadData();
            }

        }
    }

    @Override
    protected void initView() {
        //固定RecyclerView的大小，优化RecyclerView
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        // Must be set before the lazyLoad call below, or its isPrepared check fails and the first
        // load is skipped.
        isPrepared = true;


        //调用懒加载方法-有数据则继续加载-无数据则请求数据
        lazyLoad();


        // From here on, a pull-down gesture calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);


    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the NewsArrivalView whose getters this class implements.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These top views are fetched through IndexTodayNewsFragment's static getters on each call,
     * not from this fragment's layout, so they reflect whatever that class currently holds.
     */
    @Override
    public RelativeLayout getTopLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLinearLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTopTextView() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTopSecondTextView() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getTopBottomLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getTopView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields marked @Bind stay null until bind runs on the view returned by super; unbind in
        // onDestroyView reverses it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void refreshTop() {
        // Delegates the refresh of the floating top views to IndexTodayNewsFragment's static
        // refreshAll.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the layout in the inherited rootView; attachToRoot is false, so the view is not
        // added to container here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
        // Set after the log, so the logged value is the state from before the fragment became
        // visible.
        isShowTop = true;

        // Starts the pages that onInvisible ends; the StatAgent name is the class's simple name
        // plus "_cid=shangxin".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
        StatService.onPageStart(activity.getApplicationContext(), "首页");//baidu
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Triggers IndexTodayNewsFragment's static refreshData first, then asks the presenter to
     * reload.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        IndexTodayNewsFragment.refreshData();
        presenter.loadData();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, getRecyclerView, getSwipeToLoadLayout and getErrorLayout return null.
        ButterKnife.unbind(this);
    }

}
