/*
 * Runs the list loading shared by goods list pages. A subclass first passes its views and adapter
 * to bindList, then calls load with one of the load codes. load builds the request from the fixed
 * route and paging pairs plus listParams, runs it on the IO scheduler and applies the reply on the
 * main thread, replacing the adapter data for page 1 or appending it otherwise. Scrolling drives
 * the floating counter, the back-to-top button and next-page loading. The hooks onListLoaded,
 * onListScrolled and loadHeader let subclasses react, and bindFloat may be called any number of
 * times to take over the shared float controls.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;
import com.zenrilin.shoppingguide.model.response.ResponseGoodsList;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表页面的共同部分：加载（首次、刷新、下一页）、出错布局与重新加载、悬浮的位置计数和回顶按钮
 */
public abstract class GoodsListPresenter {
    /** 刷新 */
    public static final int LOAD_REFRESH = 70001;
    /** 首次加载（显示加载中） */
    public static final int LOAD_FIRST = 70002;
    /** 下一页 */
    public static final int LOAD_MORE = 70003;
    /** 首次加载（咚咚抢场次） */
    public static final int LOAD_FIRST_ROUND = 70004;
    /**
     * Page size sent with every request; a reply shorter than this marks the end, so with 6, a
     * reply of 4 items sets noMore and later LOAD_MORE calls are dropped.
     */
    public static final int PAGE_SIZE = 6;

    protected Activity activity;
    protected GoodsListAdapter adapter;
    /**
     * Sort order that subclasses send from listParams; starts at 0.
     */
    protected int sort = 0;
    /**
     * Last page applied to the adapter; it only advances when a reply is accepted, so a failed
     * next-page request asks for the same page again.
     */
    private int page = 1;
    /**
     * Set when a load starts and cleared only when the reply or error of the latest request
     * arrives; it blocks LOAD_MORE alone, so refresh and first loads still start.
     */
    private boolean loading;
    /**
     * Recomputed from every accepted reply, including page 1, and checked only for LOAD_MORE.
     */
    private boolean noMore;
    /** 每次加载的序号：排序、刷新时之前未完成的加载结果作废 */
    private int requestCount;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    /**
     * The float controls stay null until bindFloat runs, and each use checks for null first.
     */
    private RelativeLayout floatLayout;
    private LinearLayout floatNumLayout;
    private TextView currentText;
    private TextView totalText;
    private LinearLayout toTopLayout;

    /**
     * 列表的查询参数（路由 goods/list 之外）
     */
    protected abstract String[] listParams();

    /**
     * 列表加载后（第一页时 list 为整个列表）
     */
    protected void onListLoaded(List<GoodsNormalBean> list, boolean firstPage) {
    }

    /**
     * 列表滚动后，firstVisible 为第一个可见项
     */
    protected void onListScrolled(int firstVisible) {
    }

    /**
     * 首次加载、刷新和重新加载时取列表头部的内容（如 Banner：还没有页面时，即首次或之前取失败时，再取一次）
     */
    protected void loadHeader() {
    }

    /**
     * Stores the views and adapter, attaches the adapter and scroll listener, and wires the error
     * layout's reload button; paged turns on next-page loading near the end of the list. It must
     * run before any load, since load uses the stored error layout, swipe layout and adapter.
     */
    protected void bindList(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                            SwipeToLoadLayout swipeLayout, LinearLayout errorLayout, LinearLayout loadingLayout,
                            GoodsListAdapter adapter, final boolean paged) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The count shows only while scrolling and the back-to-top button only when idle;
                // both wait until bindFloat has supplied the controls.
                if (floatNumLayout != null) {
                    floatNumLayout.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
                    toTopLayout.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The counter shows the last visible goods item, 1-based, without header rows and
                // clamped to the goods count: with one header row and last visible position 4 it
                // shows 4 + 1 - 1 = 4, and while only the header is visible it still shows 1.
                int last = GoodsListPresenter.this.layoutManager.findLastVisibleItemPosition();
                setCurrentPosition(Math.max(1, Math.min(last + 1 - GoodsListPresenter.this.adapter.getHeaderCount(),
                        GoodsListPresenter.this.adapter.getGoodsCount())));
                int first = GoodsListPresenter.this.layoutManager.findFirstVisibleItemPosition();
                if (floatLayout != null) {
                    // The float layout appears only after the first visible position passes 1.
                    floatLayout.setVisibility(first > 1 ? View.VISIBLE : View.GONE);
                }
                onListScrolled(first);
                // Requests the next page once the last visible position is within two of the end,
                // so with 10 items position 8 triggers it; load drops the repeats while a request
                // runs or after the last page.
                if (paged && last >= GoodsListPresenter.this.adapter.getItemCount() - 2) {
                    load(LOAD_MORE);
                }
            }
        });
        // Goes through onReload so a subclass can change what reloading does.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    /**
     * 出错布局中的重新加载
     */
    protected void onReload() {
        load(LOAD_FIRST);
    }

    /**
     * 页面可见时接管悬浮的位置计数和回顶按钮（各个页面共用这几个控件，可为 null）
     */
    protected void bindFloat(RelativeLayout floatLayout, LinearLayout floatNumLayout, TextView currentText,
                             TextView totalText, LinearLayout toTopLayout) {
        // A later call replaces the stored controls, and setting the click listener replaces any
        // listener already on that back-to-top button.
        this.floatLayout = floatLayout;
        this.floatNumLayout = floatNumLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        if (toTopLayout != null) {
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    // Puts the float layout and the subclass scroll hook into the top-of-list
                    // state at once.
                    GoodsListPresenter.this.floatLayout.setVisibility(View.GONE);
                    onListScrolled(0);
                }
            });
        }
    }

    /**
     * Writes the given position and the adapter's goods count; it does nothing until currentText
     * is bound, and shows a total of 0 while no adapter is bound.
     */
    public void setCurrentPosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position));
            totalText.setText(String.valueOf(adapter == null ? 0 : adapter.getGoodsCount()));
        }
    }

    public void load(final int code) {
        // Only a next-page request is dropped here; every other code starts a new load and
        // overtakes one that is running.
        if (code == LOAD_MORE && (loading || noMore)) {
            return;
        }
        loading = true;
        // The number is taken before the request, so a refresh or re-sort started during a
        // next-page load makes the older reply fail the check in both callbacks.
        final int request = ++requestCount;
        final int nextPage = code == LOAD_MORE ? page + 1 : 1;
        // Every page-1 load also asks the subclass for its header content.
        if (nextPage == 1) {
            loadHeader();
        }
        // Only first loads show the loading layout; refresh relies on the swipe layout's indicator
        // and LOAD_MORE shows nothing.
        if (code == LOAD_FIRST || code == LOAD_FIRST_ROUND) {
            errorLayout.setVisibility(View.GONE);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        String[] params = listParams();
        // The request pairs are r, goods/list, page, the page number, size, 6, followed by the
        // subclass's own pairs.
        String[] all = new String[params.length + 6];
        System.arraycopy(new String[]{"r", "goods/list", "page", String.valueOf(nextPage),
                "size", String.valueOf(PAGE_SIZE)}, 0, all, 0, 6);
        System.arraycopy(params, 0, all, 6, params.length);
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getGoodsList(RequestParamsUtil.buildParams(activity, all))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // A reply to a superseded request leaves loading and all views untouched;
                        // the newer request clears them.
                        if (request != requestCount) {
                            return;
                        }
                        // A non-zero status is handled like a network error.
                        if (response.getStatus() != 0) {
                            onLoadError();
                            return;
                        }
                        loadDone();
                        errorLayout.setVisibility(View.GONE);
                        page = nextPage;
                        // The end is found only through a short page: with 6 per page, a last page
                        // of exactly 6 needs one more request returning fewer before noMore is
                        // set.
                        noMore = response.getData().size() < PAGE_SIZE;
                        if (nextPage == 1) {
                            adapter.setData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Recomputes the counter with the same formula as the scroll listener, so
                        // it matches the new goods count.
                        setCurrentPosition(Math.max(1, Math.min(layoutManager.findLastVisibleItemPosition() + 1
                                - adapter.getHeaderCount(), adapter.getGoodsCount())));
                        onListLoaded(response.getData(), nextPage == 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors of superseded requests are ignored.
                        if (request == requestCount) {
                            onLoadError();
                        }
                    }
                });
    }

    /**
     * Clears loading and both progress indicators; runs on success and on error.
     */
    private void loadDone() {
        loading = false;
        swipeLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 出错：还没有商品时显示出错布局，已有的列表保留
     */
    private void onLoadError() {
        loadDone();
        // The error layout only replaces an empty list, so a failed refresh or next page keeps the
        // goods already shown.
        if (adapter.getGoodsCount() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 有页面时显示 Banner，两页以上循环并显示指示器
     */
    @SuppressWarnings("unchecked")
    protected static void showBanner(ConvenientBanner banner, List<?> pages, CBViewHolderCreator creator) {
        // An empty list hides the banner; one page neither loops nor shows dots, and two or more
        // loop with the normal and selected oval drawables as dots.
        banner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        if (!pages.isEmpty()) {
            banner.setCanLoop(pages.size() > 1);
            banner.setPages(creator, pages);
            if (pages.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal,
                        R.drawable.shape_oval_radius_ad_selected});
            }
        }
    }

    /**
     * Banner 加载失败时不显示该组 Banner
     */
    protected static class IgnoreError implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            // Only prints the stack trace, so the header keeps the banners it already had.
            throwable.printStackTrace();
        }
    }
}
