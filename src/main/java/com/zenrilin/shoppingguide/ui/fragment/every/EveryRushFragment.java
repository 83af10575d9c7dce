/*
 * Builds the every-rush tab. initRootView finds the pull-to-refresh layout, header and banner;
 * initView makes this class the refresh listener, adds the ready-list child page and requests the
 * banner. The refresh layout and header are published in static fields so other classes can reach
 * them. Pull-to-refresh reloads the list through a static call on the list class and also reloads
 * the banner. Becoming visible again asks the child page to refresh its view.
 */
package com.zenrilin.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.holder.EveryRushBannerView;
import com.zenrilin.shoppingguide.model.response.ResponseEveryRushBanner;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 必抢：Banner，其下为即将开抢的列表（EveryRushListReadyFragment1120）；下拉刷新重新加载 Banner 和列表。
 * headerView 为 Banner 下方的列表头部，列表的滚动监听据它的位置判断是否在顶部
 */
public class EveryRushFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Static and replaced on every inflation, so it refers to the layout of the most recently
     * created instance.
     */
    public static SwipeToLoadLayout refreshLayout;
    public static View headerView;
    private ConvenientBanner banner;
    private BaseChildFragment listFragment;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rush, container, false);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        headerView = rootView.findViewById(R.id.linear_every_rush_header);
        banner = (ConvenientBanner) rootView.findViewById(R.id.banner_every_rush);
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        listFragment = EveryRushListReadyFragment1120.newInstance("ready");
        // commit is asynchronous, so the child's view may not exist yet when this fragment first
        // becomes visible.
        childFragmentManager.beginTransaction().add(R.id.frame_every_rush_list, listFragment).commit();
        loadBanner();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Handles that case: refreshView is only called once the child page has a view.
        if (listFragment.getView() != null) {
            listFragment.refreshView();
        }
    }

    @Override
    public void onRefresh() {
        // A static call, so it goes to the list class rather than to this fragment's listFragment
        // instance.
        EveryRushListReadyFragment1120.refreshAll();
        loadBanner();
    }

    @SuppressWarnings("unchecked")
    private void loadBanner() {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // touching banner is allowed. The parameters are the activity shared through BaseFragment
        // plus the r and position pairs.
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getEveryRushBanner(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "every_rush"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushBanner>() {
                    @Override
                    public void call(ResponseEveryRushBanner response) {
                        // A non-zero status, or a missing banner, leaves the current pages
                        // untouched.
                        if (response.getStatus() != 0 || banner == null) {
                            return;
                        }
                        // Loops only with two or more pages: one page gives false, three give
                        // true.
                        banner.setCanLoop(response.getData().size() > 1);
                        banner.setPages(new CBViewHolderCreator<EveryRushBannerView>() {
                            @Override
                            public EveryRushBannerView createHolder() {
                                EveryRushBannerView holder = new EveryRushBannerView();
                                // Item clicks are received but do nothing.
                                holder.setListener(new EveryRushBannerView.EveryRushBannerListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                });
                                return holder;
                            }
                        }, response.getData()).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal,
                                R.drawable.shape_oval_radius_ad_selected});
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed; the banner keeps whatever it showed before.
                        throwable.printStackTrace();
                    }
                });
    }
}
