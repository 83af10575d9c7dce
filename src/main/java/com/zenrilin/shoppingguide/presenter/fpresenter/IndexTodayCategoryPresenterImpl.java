/*
 * Runs a category's goods list on the shared list loading: two columns with two header rows, the
 * category image and an order bar. The header's order bar and the page's own order bar share one
 * listener, which stores the sort, selects it on both bars and reloads from page 1. Scrolling
 * swaps which bar is visible, listParams sends cid and sort, and setPage takes over the shared
 * float controls.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.zenrilin.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.zenrilin.shoppingguide.model.db.Today_Classify;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.zenrilin.shoppingguide.ui.fragment.view.IndexTodayCategoryView;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页--分类页：分类描述图、排序，该分类（cid）的商品网格，分页加载
 */
public class IndexTodayCategoryPresenterImpl extends GoodsListPresenter implements IndexTodayCategoryPresenter {
    private final IndexTodayCategoryView view;
    /**
     * The order bar inside the second header row; null until that row is created, so onOrder
     * checks it.
     */
    private GoodsListOrderByView headerOrderView;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        // Binds the shared float controls before writing the count, so they show this page's
        // numbers.
        bindFloat(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getLinearFloatBtnToTop());
        setCurrentPosition(page);
    }

    @Override
    public void initAdapter() {
        GoodsListAdapter goodsAdapter = new GoodsListAdapter(view.getViewActivity(), 2, false,
                new GoodsListAdapter.HeaderFooter() {
                    @Override
                    public RecyclerView.ViewHolder create(ViewGroup parent, int position) {
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // Header position 0 is the image row; any other position builds the order
                        // row and stores its bar so a sort change reaches both bars.
                        if (position == 0) {
                            return new TodayCategoryListHeader1VH(inflater.inflate(
                                    R.layout.item_category_list_header1, parent, false), activity);
                        }
                        TodayCategoryListHeader2VH header2 = new TodayCategoryListHeader2VH(inflater.inflate(
                                R.layout.item_category_list_header2, parent, false), activity);
                        headerOrderView = header2.orderByView;
                        headerOrderView.setOnOrderListener(orderListener);
                        header2.showOrderView();
                        return header2;
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder, int position) {
                        if (holder instanceof TodayCategoryListHeader1VH) {
                            ((TodayCategoryListHeader1VH) holder).loadImage(categoryImage());
                        } else {
                            // Rebinding the order row selects the current sort again, so a rebound
                            // row shows the active order.
                            headerOrderView.select(sort);
                        }
                    }
                });
        bindList(view.getViewActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLinearErrorReload(), view.getLinearLoading(), goodsAdapter, true);
    }

    /**
     * Returns the image of the category whose cid matches the view's, or null when the shared list
     * has no match.
     */
    private String categoryImage() {
        for (Today_Classify classify : IndexTodayNewsPresenter.todayClassifyList) {
            if (classify.getCid().equals(view.getCid())) {
                return classify.getImage();
            }
        }
        return null;
    }

    private final GoodsListOrderByView.OnOrderListener orderListener = new GoodsListOrderByView.OnOrderListener() {
        @Override
        public void onOrder(int order) {
            // sort is set before loading so listParams sends the new order; the new request number
            // discards any reply for the old sort.
            sort = order;
            view.getOrderView().select(order);
            if (headerOrderView != null) {
                headerOrderView.select(order);
            }
            loadData(LOAD_FIRST);
        }
    };

    /**
     * 页面自己的排序栏在头部的排序栏滚出后显示，两者选择同一排序
     */
    @Override
    public void initOrderView() {
        // Starts hidden because the header's own order bar is on screen at the top.
        view.getOrderView().setVisibility(View.GONE);
        view.getOrderView().setOnOrderListener(orderListener);
    }

    @Override
    protected void onListScrolled(int firstVisible) {
        // A first visible position above 1 means both header rows have scrolled out, so the page
        // bar takes over; the content view shows once the image row has left.
        view.getOrderView().setVisibility(firstVisible > 1 ? View.VISIBLE : View.GONE);
        if (view.getContentView() != null) {
            view.getContentView().setVisibility(firstVisible > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadData(int code) {
        load(code);
    }

    @Override
    protected String[] listParams() {
        // Sends the category and current sort, such as sort 0 before any order is chosen.
        return new String[]{"cid", view.getCid(), "sort", String.valueOf(sort)};
    }
}
