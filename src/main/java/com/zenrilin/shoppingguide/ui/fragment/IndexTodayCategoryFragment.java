/*
 * Shows the goods of one category as a two-column pull-to-refresh grid with a sort bar, and leaves
 * loading and sorting to an IndexTodayCategoryPresenter. The category id goes from newInstance
 * through the arguments into cid. The presenter reads it through getCid, and it also names the
 * page for StatAgent and Baidu statistics. initView prepares the grid and calls lazyLoad, which
 * builds the adapter and sort bar and fetches only while the fragment is visible and prepared. The
 * float button, counter and cut-line getters answer from a separate IndexTodayNewsFragment
 * instance rather than from this fragment's own layout.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.app.Activity;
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
import com.zenrilin.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zenrilin.shoppingguide.ui.fragment.view.IndexTodayCategoryView;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zenrilin.shoppingguide.util.PageNameUtil;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 *  今日更新 -- 分类fragment展示
 */

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexTodayCategoryView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private IndexTodayCategoryPresenter presenter;

    private GridLayoutManager layoutManager;

    /**
     * This instance is created together with this fragment and is used only to answer the float
     * button, counter and cut-line getters, which forward to it. What they return depends on this
     * instance's own state.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * The default is the empty string. initRootView replaces it only with a non-empty argument, so
     * cid is never null.
     */
    private String cid = "";

    /**
     * title is not stored. Only cid goes into the arguments.
     */
    public static IndexTodayCategoryFragment newInstance(String title,String cid){
        Bundle bundle = new Bundle();
        bundle.putString("cid",cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Uses activity's application context, so activity must be non-null here. The Baidu name
        // must equal the one passed in onVisible for the two to pair.
        if (isPageStarted){
            //  统计页面结束
            StatAgent.onPageEnd();
            //  百度统计页面结束
            StatService.onPageEnd(activity.getApplicationContext(),
                    PageNameUtil.getPageName("f_index_category",cid));
        }
    }

    @Override
    protected void lazyLoad() {
        // Same gate as in the round list, but without the activity check. The first load also sets
        // up the order view and fetches with LOAD_FIRST.
        if (isVisibleToUser&&isPrepared){
            // Starts at page 1. If an adapter already exists, the value from
            // layoutManager.findFirstVisibleItemPosition() replaces it.
            presenter.setPage(1);
            // A null adapter marks the first load. The adapter and the sort bar are both set up
            // before the first fetch, so the presenter has a place for its results.
            if (recyclerGoodsList.getAdapter()==null){
                presenter.initAdapter();
                presenter.initOrderView();
                presenter.loadData(GoodsListPresenter.LOAD_FIRST);
            }else {
                // The first visible position becomes the page. For example, with the grid scrolled
                // so that item 10 is the first visible one, the page becomes 10.
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     *  设置rootView
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_toady_category,container,false);
        Bundle arguments = getArguments();
        // getArguments() returns null unless setArguments was called, as newInstance does, and
        // this line would then throw.
        String cid1 = arguments.getString("cid");
        // A null or empty cid keeps the field's default, so one bad argument cannot set cid to
        // null.
        if (!TextUtils.isEmpty(cid1)){
            cid = cid1;
        }
        AppLogger.log("IndexTodayCategoryFragment_initRootView--cid-->"+cid);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Each row holds two items.
        layoutManager = new GridLayoutManager(getContext(),2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003,8));
        // Unlike the round list, the refresh listener is attached before the fragment is marked
        // prepared and before the first lazyLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //  统计页面开始
        StatAgent.onPageStart(getClass().getSimpleName()+"_cid="+cid);
        //  百度统计页面开始
        StatService.onPageStart(activity.getApplicationContext(),
                PageNameUtil.getPageName("f_index_category",cid));
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexTodayCategoryView and reads cid, the
        // views and the layout manager through the getters below.
        presenter = new IndexTodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // This and the next four getters forward to newsFragment rather than to views bound from
        // this layout.
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled from the view returned by the base class and stay null until
        // this line runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View getContentView() {
        // The content view handed to the presenter is newsFragment's cut line, not a view in this
        // layout.
        return newsFragment.getViewCutLine();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with LOAD_REFRESH, not the LOAD_FIRST used for the first load.
        presenter.loadData(GoodsListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields after the base class has torn down the view. A later
        // onCreateView binds fresh views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
