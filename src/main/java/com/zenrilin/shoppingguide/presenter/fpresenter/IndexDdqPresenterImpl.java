/*
 * Drives both levels of the rush-buy screen, with each instance built for one level by its
 * constructor. The page instance loads the rounds, builds one tab per round, selects the round
 * with status 1 and colours the tab background by round status. The list instance adds a banner
 * header and the round parameter to the shared list loading, and shows the empty layout when the
 * first page has no goods. Methods of one level work only on an instance built for that level,
 * since the other view field stays null.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.adapter.holder.RushBuyBannerView;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;
import com.zenrilin.shoppingguide.model.RushBuyBannerBean;
import com.zenrilin.shoppingguide.model.RushBuyRoundBean;
import com.zenrilin.shoppingguide.model.response.ResponseRushBuyBanner;
import com.zenrilin.shoppingguide.model.response.ResponseRushBuyRound;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zenrilin.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢。页面（IndexDdqView）：场次 Tab，默认选中抢购中的场次，Tab 背景色表示场次状态；
 * 场次列表（view.IndexDdqView）：Banner 头部和该场次的商品，分页加载，没有商品时显示空布局
 */
public class IndexDdqPresenterImpl extends GoodsListPresenter implements IndexDdqPresenter {
    private IndexDdqView pageView;
    private com.zenrilin.shoppingguide.ui.fragment.view.IndexDdqView listView;
    /**
     * Rounds from the last successful load; onTabSelected searches them to pick a colour.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();
    /**
     * Banners for the header row; while empty, every page-1 load requests them again.
     */
    private List<RushBuyBannerBean> banners = new ArrayList<>();

    public IndexDdqPresenterImpl(IndexDdqView pageView) {
        this.pageView = pageView;
    }

    public IndexDdqPresenterImpl(com.zenrilin.shoppingguide.ui.fragment.view.IndexDdqView listView) {
        this.listView = listView;
    }

    /**
     * 场次
     */
    @Override
    public void loadData() {
        // The page instance never calls bindList, so activity is set here instead.
        activity = pageView.getHostActivity();
        pageView.getErrorLayout().setVisibility(View.GONE);
        pageView.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRushBuyRounds(RequestParamsUtil.buildParams(activity, "r", "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        // An empty round list counts as an error, so showRounds always has at
                        // least one round to select.
                        if (response.getStatus() != 0 || response.getData().isEmpty()) {
                            showRoundsError();
                        } else {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showRoundsError();
                    }
                });
    }

    private void showRoundsError() {
        pageView.getLoadingLayout().setVisibility(View.GONE);
        pageView.getErrorLayout().setVisibility(View.VISIBLE);
        // Each error display sets the listener again, and pressing it repeats the whole round
        // request.
        pageView.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void showRounds(List<RushBuyRoundBean> list) {
        rounds = list;
        pageView.getLoadingLayout().setVisibility(View.GONE);
        // The rush-hour indicator tab is added only once; on a reload it is found by id and not
        // added again.
        if (pageView.getTabContainer().findViewById(R.id.custom_smart_text_tab_rush_hour) == null) {
            pageView.getTabContainer().addView(LayoutInflater.from(activity).inflate(
                    R.layout.layout_indicator_tab_rush_hour, pageView.getTabContainer(), false));
        }
        List<TabItem> tabItems = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabItem item = new TabItem();
            item.setTitle(rounds.get(i).getRound_show());
            item.setValue(rounds.get(i).getRound());
            tabItems.add(item);
            // The default tab is the last round with status 1; with none, the first round stays
            // selected.
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        IndexDdqFragment.updateData(rounds, tabItems);
        IndexDdqFragment.getViewPager().setCurrentItem(current, false);
        // Colours the background for the chosen round right after switching the pager without
        // animation.
        onTabSelected(current, tabItems.get(current).getValue());
    }

    /**
     * Tab 背景色：已结束、抢购中、即将开始
     */
    @Override
    public void onTabSelected(int position, String value) {
        // Round status indexes this array, so status 0 picks the ended colour, 1 going and 2
        // coming; value is matched against each round's round field.
        int[] colors = {R.color.ddq_round_ended, R.color.ddq_round_going, R.color.ddq_round_coming};
        for (RushBuyRoundBean round : rounds) {
            if (round.getRound().equals(value)) {
                pageView.getTabBackground().setBackgroundColor(activity.getResources().getColor(colors[round.getStatus()]));
            }
        }
    }

    @Override
    public void setPage(int page) {
        // Forwards to the shared counter, which writes only once float controls are bound.
        setCurrentPosition(page);
    }

    @Override
    public void initAdapter() {
        // One column with one header row, the banner slot, which is rebuilt from the banners field
        // whenever it binds.
        GoodsListAdapter goodsAdapter = new GoodsListAdapter(listView.getViewActivity(), 1, false,
                new GoodsListAdapter.HeaderFooter() {
                    @Override
                    public RecyclerView.ViewHolder create(ViewGroup parent, int position) {
                        return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                                .inflate(R.layout.item_header_ddq_banner, parent, false)) {
                        };
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder, int position) {
                        // Runs on every bind of the header, so notifyItemChanged(0) redraws the
                        // banner with the current list.
                        showBanner((ConvenientBanner) holder.itemView.findViewById(R.id.banner_ddq),
                                banners, new CBViewHolderCreator<RushBuyBannerView>() {
                                    @Override
                                    public RushBuyBannerView createHolder() {
                                        RushBuyBannerView bannerView = new RushBuyBannerView();
                                        bannerView.setListener(new RushBuyBannerView.RushBuyBannerListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                            }
                                        });
                                        return bannerView;
                                    }
                                });
                    }
                });
        // paged is true, so scrolling near the end loads the next page of this round.
        bindList(listView.getViewActivity(), listView.getRecyclerView(), listView.getLayoutManager(),
                listView.getSwipeToLoadLayout(), listView.getLinearErrorReload(), listView.getLinearLoading(),
                goodsAdapter, true);
    }

    @Override
    protected void loadHeader() {
        // After one non-empty reply the banners are kept; an empty reply leaves the list empty, so
        // the next page-1 load asks again.
        if (!banners.isEmpty()) {
            return;
        }
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRushBuyBanner(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "ddq"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyBanner>() {
                    @Override
                    public void call(ResponseRushBuyBanner response) {
                        // Replaces the list and redraws header row 0; errors go to IgnoreError and
                        // leave the header as it was.
                        banners = response.getData();
                        adapter.notifyItemChanged(0);
                    }
                }, new IgnoreError());
    }

    @Override
    public void loadData(int code) {
        load(code);
    }

    @Override
    protected String[] listParams() {
        // The round of this list's own view is the only list parameter, so each round page
        // requests its own goods.
        return new String[]{"round", listView.getRushBuyRound().getRound()};
    }

    @Override
    protected void onListLoaded(List<GoodsNormalBean> list, boolean firstPage) {
        if (firstPage) {
            // Only the first page decides the empty layout; later pages neither show nor hide it.
            listView.getEmptyBaseLayout().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
