/*
 * Shows the goods of one rush-buy round as a vertical pull-to-refresh list, and hands all loading
 * to an IndexDdqPresenter. newInstance puts the round into the arguments, initRootView inflates
 * the layout and reads the round back, onCreateView binds the views, and initView sets up the
 * layout manager, marks the fragment prepared and calls lazyLoad. lazyLoad builds the adapter and
 * does the first fetch only while the fragment is both visible and prepared. Later visits only
 * move the presenter's page. The presenter reaches the views and the round through the
 * IndexDdqView getters, and several of those getters return null because this screen has no
 * floating buttons or counters.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.RushBuyRoundBean;
import com.zenrilin.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.zenrilin.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.view.IndexDdqView;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 *  抢购场次的商品列表，作为fragment加载
 */

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqView {

    /**
     * Static, so every instance shares one value. onPause() sets it to 1 and onResume() sets it to 0, so it
     * reflects whichever instance called either one last.
     */
    public static int resumeState = 0;

    /**
     * These fields are filled by IndexDdqListFragment$$ViewBinder when onCreateView calls
     * ButterKnife.bind, and set to null in onDestroyView. They are not private because the
     * generated binder assigns them directly.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Set in initPresenter. lazyLoad and onRefresh use it without a null check.
     */
    private IndexDdqPresenter presenter;

    /**
     * Created in initView. lazyLoad reads its first visible position on later visits, and the
     * presenter gets it through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;

    /**
     * initRootView overwrites this with the bundle value. That value is null if the bundle lacks
     * "rushBuyRound", and onVisible would then throw.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    /**
     * The round is stored as a Serializable argument under "rushBuyRound", and initRootView must
     * read the same key. Fragment arguments are kept when the system recreates the fragment, so
     * the round comes back with it.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound",rushBuyRound);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted){
            //  统计页面结束
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        AppLogger.log("IndexDdqListFragment_lazyLoad--isVisible-->"+isVisibleToUser);
        if (isVisibleToUser&&isPrepared){
            // Starts at page 1. If an adapter already exists, the value from
            // layoutManager.findFirstVisibleItemPosition() replaces it.
            presenter.setPage(1);
            // A null adapter means this view has not loaded yet, so the adapter is built and the
            // first fetch runs with LOAD_FIRST_ROUND. Otherwise the existing list is kept.
            if (recyclerGoodsList.getAdapter()==null){
                // With no attached activity, nothing is built and the adapter stays null. The next
                // lazyLoad that passes the gate tries again.
                if (activity!=null){
                    presenter.initAdapter();
                    presenter.loadData(GoodsListPresenter.LOAD_FIRST_ROUND);
                }
            }else {
                // The first visible adapter position is passed on as the page. For example, with
                // the sixth row at the top, positions count from 0, so the page becomes 5.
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
        // attachToRoot is false, so the view is not attached to container here.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list,container,false);
        Bundle arguments = getArguments();
        // getArguments() returns null when the fragment was not created through newInstance, and
        // this line would then throw.
        roundBean = (RushBuyRoundBean) arguments.getSerializable("rushBuyRound");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(
                activity,LinearLayoutManager.VERTICAL,false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010,0));
        // isPrepared is set only after the recycler view has its layout manager. lazyLoad gates on
        // this flag, and its else branch calls layoutManager.
        isPrepared = true;
        // This call covers a fragment that was already visible before its views existed. Without
        // it, the first load would wait for the next visibility change.
        lazyLoad();
        // Until this line runs, a pull gesture does not reach onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {

        // Each round's round_show value is appended to the class name, so StatAgent counts each
        // round as its own page.
        super.onVisible();
        //  统计页面开始
        StatAgent.onPageStart(getClass().getSimpleName()+"_"+roundBean.getRound_show());
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexDdqView and calls back into the getters
        // below.
        presenter = new IndexDdqPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // This screen has no floating controls. This getter, the three after it and
        // getLinearFloatBtnToTop all hand the presenter null.
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtn() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are assigned from the view that the base class returns. They stay null
        // until this line runs.
        ButterKnife.bind(this,view);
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
    public LinearLayout getLinearFloatBtnToTop() {
        return null;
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
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with LOAD_REFRESH, not the LOAD_FIRST_ROUND used for the first
        // load.
        presenter.loadData(GoodsListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields after the base class tears down the view. A later
        // onCreateView binds fresh views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here and set to 1 in onPause(); see resumeState.
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
