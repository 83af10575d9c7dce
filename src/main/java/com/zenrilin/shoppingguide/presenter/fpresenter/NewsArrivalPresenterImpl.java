/*
 * Runs the "today new" page: a header at adapter position 0 with three banner carousels, a goods
 * grid, and a footer holding the load-yesterday button. prepareList builds the adapter and passes
 * it to bindList in GoodsListPresenter and to LoadYesterdayPresenter. loadData refreshes the list
 * and starts three separate banner requests, each of which replaces one of the three banner lists
 * and redraws position 0 so bindHeader picks up the new data. Overridden hooks reset the footer
 * button after each list load, reload everything on retry, and show the top view once the header
 * has scrolled away.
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
import com.zenrilin.shoppingguide.adapter.holder.AdPopularizeBannerView;
import com.zenrilin.shoppingguide.adapter.holder.DoubleElevenBannerView;
import com.zenrilin.shoppingguide.adapter.holder.TodayNewBannerView;
import com.zenrilin.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zenrilin.shoppingguide.model.CommonDoubleElevenBean;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;
import com.zenrilin.shoppingguide.model.TodayNewBannerBean;
import com.zenrilin.shoppingguide.model.db.Ad_Popularize_Data;
import com.zenrilin.shoppingguide.model.response.ResponseAdPopularize;
import com.zenrilin.shoppingguide.model.response.ResponseDoubleEleven;
import com.zenrilin.shoppingguide.model.response.ResponseTodayNewBanner;
import com.zenrilin.shoppingguide.net.ApiService;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.presenter.apresenter.LoadYesterdayPresenter;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.NewsArrivalView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页--今日上新：头部三组上新 Banner（有内容时才显示），商品网格，底部“加载昨日上新”
 */
public class NewsArrivalPresenterImpl extends GoodsListPresenter implements NewsArrivalPresenter {
    private final NewsArrivalView view;
    /**
     * The three banner lists are each replaced whole by their own response and read by bindHeader
     * on every header bind.
     */
    private List<TodayNewBannerBean> newBanners = new ArrayList<>();
    private List<Ad_Popularize_Data> adBanners = new ArrayList<>();
    private List<CommonDoubleElevenBean> doubleElevenBanners = new ArrayList<>();

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        bindFloat(view.getTopLayout(), view.getTopLinearLayout(), view.getTopTextView(),
                view.getTopSecondTextView(), view.getTopBottomLayout());
        super.setCurrentPosition(position);
    }

    @Override
    public void prepareList() {
        GoodsListAdapter goodsAdapter = new GoodsListAdapter(view.getHostActivity(), 1, true,
                new GoodsListAdapter.HeaderFooter() {
                    @Override
                    public RecyclerView.ViewHolder create(ViewGroup parent, int position) {
                        // Position 0 is the header; any other position the adapter asks for gets
                        // the XbtjFooterVH footer.
                        if (position == 0) {
                            // A plain anonymous holder is enough here, because all header binding
                            // goes through bindHeader on its itemView.
                            return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                                    .inflate(R.layout.item_header_today_new, parent, false)) {
                            };
                        }
                        XbtjFooterVH footer = new XbtjFooterVH(LayoutInflater.from(activity)
                                .inflate(R.layout.item_footer_xbtj, parent, false), activity);
                        // The load-yesterday click handling is set up when the footer holder is
                        // created.
                        footer.setLoadClickListener();
                        return footer;
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder, int position) {
                        // Only the header is rebound here; the footer keeps the state its button
                        // was given at creation.
                        if (position == 0) {
                            bindHeader(holder.itemView);
                        }
                    }
                });
        bindList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getErrorLayout(), null, goodsAdapter, false);
        // The same adapter is shared with LoadYesterdayPresenter, so both classes act on one list.
        LoadYesterdayPresenter.init(activity, goodsAdapter);
    }

    @SuppressWarnings("unchecked")
    private void bindHeader(View header) {
        // Each carousel gets its own list and holder type; the three calls are independent, so one
        // empty list does not affect the other two.
        showBanner((ConvenientBanner) header.findViewById(R.id.banner_today_new), newBanners,
                new CBViewHolderCreator<TodayNewBannerView>() {
                    @Override
                    public TodayNewBannerView createHolder() {
                        TodayNewBannerView holder = new TodayNewBannerView();
                        holder.setListener(new TodayNewBannerView.TodayNewBannerListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        return holder;
                    }
                });
        showBanner((ConvenientBanner) header.findViewById(R.id.banner_today_new_ad), adBanners,
                new CBViewHolderCreator<AdPopularizeBannerView>() {
                    @Override
                    public AdPopularizeBannerView createHolder() {
                        AdPopularizeBannerView holder = new AdPopularizeBannerView();
                        holder.setListener(new AdPopularizeBannerView.AdPopularizeBannerListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        return holder;
                    }
                });
        showBanner((ConvenientBanner) header.findViewById(R.id.banner_today_new_double_eleven), doubleElevenBanners,
                new CBViewHolderCreator<DoubleElevenBannerView>() {
                    @Override
                    public DoubleElevenBannerView createHolder() {
                        DoubleElevenBannerView holder = new DoubleElevenBannerView();
                        holder.setListener(new DoubleElevenBannerView.DoubleElevenBannerListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        return holder;
                    }
                });
    }

    @Override
    public void loadData() {
        // The goods list refresh and the three banner requests run in parallel and in no fixed
        // order.
        load(LOAD_REFRESH);
        ApiService api = ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
        api.getTodayNewBanner(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "today_new"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayNewBanner>() {
                    @Override
                    public void call(ResponseTodayNewBanner response) {
                        // Each reply redraws position 0, so the header may bind up to three times
                        // per load, each time with whichever lists have arrived; a failed request
                        // keeps that list's previous contents.
                        newBanners = response.getData();
                        adapter.notifyItemChanged(0);
                    }
                }, new IgnoreError());
        api.getAdPopularize(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
                    @Override
                    public void call(ResponseAdPopularize response) {
                        adBanners = response.getData();
                        adapter.notifyItemChanged(0);
                    }
                }, new IgnoreError());
        api.getDoubleEleven(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "double_eleven"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDoubleEleven>() {
                    @Override
                    public void call(ResponseDoubleEleven response) {
                        doubleElevenBanners = response.getData();
                        adapter.notifyItemChanged(0);
                    }
                }, new IgnoreError());
    }

    @Override
    protected String[] listParams() {
        // Asks for today's goods, up to 100 items per request.
        return new String[]{"day", "today", "size", "100"};
    }

    /**
     * 刷新后列表只有今日上新，底部按钮恢复
     */
    @Override
    protected void onListLoaded(List<GoodsNormalBean> list, boolean firstPage) {
        // The button is a static field on XbtjFooterVH and may be null if no footer has been
        // created yet; list and firstPage are not used here.
        if (XbtjFooterVH.loadYesterdayButton != null) {
            XbtjFooterVH.loadYesterdayButton.setEnabled(true);
            XbtjFooterVH.loadYesterdayButton.setText(R.string.load_yesterday);
        }
    }

    @Override
    protected void onReload() {
        // The top area is refreshed before the data reload, so a retry redoes both.
        view.refreshTop();
        loadData();
    }

    @Override
    protected void onListScrolled(int firstVisible) {
        if (view.getTopView() != null) {
            // Any first visible position above 0 means the header at position 0 is no longer first
            // on screen, so the top view is shown; at 0 it is hidden.
            view.getTopView().setVisibility(firstVisible > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
