/*
 * Shows one category's goods as a two-column grid inside a swipe-to-refresh layout, acting as the
 * ListView2 side of a ListPresenterImpl. initRootView reads the category tag from the fragment
 * arguments. The tag feeds getCategoryTag and the page names sent to both stat SDKs. Data is first
 * requested in lazyLoad, once the fragment is visible and initView has marked it prepared;
 * pull-downs later reload with the refresh code. Floating counter and back-to-top views come from
 * static getters on IndexNineNineFragment. The list, order bar, error and loading views are bound
 * in onCreateView and cleared in onDestroyView.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.zenrilin.shoppingguide.presenter.fpresenter.ListPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.ListView2;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zenrilin.shoppingguide.util.PageNameUtil;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, //商品列表--Fragment

        OnItemClickListener, ListView2 {

    /**
     * Simple class name, used as the prefix of the StatAgent page name in onVisible.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();

    public static void reset() {
    }

    /**
     * Created in initPresenter; lazyLoad and onRefresh dereference it, so it must exist before
     * either runs.
     */
    private ListPresenter presenter;
    /**
     * Empty by default. initRootView replaces it only when the "category_tag" argument is
     * non-empty, so a null or empty argument keeps "".
     */
    private String categoryTag = "";
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//商品列表-RecyclerView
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;//商品列表排序
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载中
    /**
     * Set in initView and null before it. lazyLoad reads the first visible position from it and
     * getLayoutManager hands it out.
     */
    private GridLayoutManager layoutManager;

    /**
     * The tag goes under the key "category_tag", the key initRootView reads back.
     */
    public static NineNineListFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only while the inherited isPageStarted flag is set. The Baidu name
        // is built from categoryTag exactly as in onVisible, so start and end match.
        if (isPageStarted) {
            AppLogger.debug("NineNineListFragment_onInvisible--isVisible-->"
                    + IndexNineNineFragment.isNineNineVisible);
            AppLogger.debug("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(),
                    PageNameUtil.getPageName("f_nine", categoryTag));
        }

    }

    @Override
    public void initData() {
    }

    @Override
    protected void lazyLoad() {
        //若Fragment已经对用户可见且已经调用完onCreateView(),则执行方法内代码块

        if (isVisibleToUser && isPrepared) {
            AppLogger.debug("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);

            // Default position 1; the else branch overwrites it when the grid already has an
            // adapter.
            presenter.setCurrentPosition(1);

            if (recyclerGoodsList.getAdapter() == null) {//适配器为空，即还没有开始请求数据

                // With no host activity nothing is requested, and this method sets no adapter, so
                // the next call takes the null-adapter branch again.
                if (null != activity) {
                    presenter.prepareList();
                    // LOAD_FIRST is the code for the first load, as opposed to LOAD_REFRESH, which
                    // onRefresh() uses.
                    presenter.loadData(GoodsListPresenter.LOAD_FIRST);//第一次加载
                }

            } else {//适配器不为空，即已经加载过数据
                // Reuses loaded data and makes the presenter's position follow the grid. A first
                // visible item of 20 gives 20; with nothing laid out the value is
                // RecyclerView.NO_POSITION (-1).
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                presenter.setCurrentPosition(firstVisibleItemPosition);

            }

        }
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public String getCategoryTag() {
        return categoryTag;
    }


    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These top views belong to IndexNineNineFragment and are fetched through its static getters
     * on every call rather than stored here; getBottomLayout works the same way.
     */
    @Override
    public RelativeLayout getTopLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getTopLinearLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getTopTextView() {
        return IndexNineNineFragment.getFloatBtnNumCurrentText();
    }

    @Override
    public TextView getTopSecondTextView() {
        return IndexNineNineFragment.getFloatBtnNumTotalText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @Bind fields are null until bind runs on the view returned by super.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    protected void initView() {
        //固定RecyclerView的大小，优化RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));


        //调用懒加载方法-有数据则继续加载-无数据则请求数据
        isPrepared = true;
        // isPrepared must already be true here, or the guard in lazyLoad skips the first load.
        lazyLoad();

        // From here on, a pull-down gesture calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        // Passes this fragment as the ListView2 whose getters this class implements.
        presenter = new ListPresenterImpl(this);
    }


    @Override
    public void onVisible() {
        super.onVisible();

        AppLogger.debug("NineNineListFragment_onVisible--isVisible-->"
                + IndexNineNineFragment.isNineNineVisible);
        AppLogger.debug("NineNineListFragment_onVisible--category_tag-->" + categoryTag);

        // The StatAgent name is logTag, then "_categoryTag=", then the tag. Baidu gets the
        // PageNameUtil name that onInvisible ends.
        StatAgent.onPageStart(logTag + "_categoryTag=" + categoryTag);

        //baidu
        StatService.onPageStart(activity.getApplicationContext(),
                PageNameUtil.getPageName("f_nine", categoryTag));

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Stores the inflated layout in the inherited rootView without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) categoryTag = tag;
    }

    /**
     * LOAD_REFRESH marks a pull-down reload, unlike the LOAD_FIRST request in lazyLoad; no
     * position reset happens on this path.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        presenter.loadData(GoodsListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.debug("NineNineListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind all eight bound fields are null, so getters such as getRecyclerView and
        // getErrorButton return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("NineNineListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("NineNineListFragment_onPause--category_tag-->" + categoryTag);
    }

}
