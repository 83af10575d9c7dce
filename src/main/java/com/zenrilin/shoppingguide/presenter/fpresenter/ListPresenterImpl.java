/*
 * Runs one category's goods list: the tag from the view and the current sort go into each list
 * request, and a banner header sits at adapter position 0. prepareList builds the adapter whose
 * header binds bannerImages, hands the list widgets to bindList in GoodsListPresenter, and wires
 * the sort control so a new order reloads from the first page. loadHeader fills bannerImages once
 * and asks the adapter to redraw position 0, and listParams supplies the per-request parameters.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.zenrilin.shoppingguide.model.response.ResponseXbtjBanner;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.ListView2;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 九块九--商品列表：Banner 头部，该分类（category tag）的商品网格，排序，分页加载
 */
public class ListPresenterImpl extends GoodsListPresenter implements ListPresenter {
    private final ListView2 view;
    /**
     * Read by the header holder on every bind; replaced as a whole list when the banner response
     * arrives.
     */
    private List<String> bannerImages = new ArrayList<>();

    public ListPresenterImpl(ListView2 view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The float and top views are bound before the base class handles the position.
        bindFloat(view.getTopLayout(), view.getTopLinearLayout(), view.getTopTextView(),
                view.getTopSecondTextView(), view.getBottomLayout());
        super.setCurrentPosition(position);
    }

    @Override
    public void prepareList() {
        GoodsListAdapter goodsAdapter = new GoodsListAdapter(view.getHostActivity(), 1, false,
                new GoodsListAdapter.HeaderFooter() {
                    @Override
                    public RecyclerView.ViewHolder create(ViewGroup parent, int position) {
                        // The header is inflated once and later redrawn through bind, so new
                        // banner data needs only a rebind of position 0.
                        return new XbtjHeaderVH(LayoutInflater.from(activity)
                                .inflate(R.layout.item_header_xbtj, parent, false), activity);
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder, int position) {
                        ((XbtjHeaderVH) holder).bindBanner(bannerImages);
                    }
                });
        bindList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getErrorLayout(), view.getLoadingLayout(), goodsAdapter, true);
        view.getOrderView().setOnOrderListener(new GoodsListOrderByView.OnOrderListener() {
            @Override
            public void onOrder(int order) {
                // The order is stored before the reload because listParams reads sort when the
                // next request is built.
                sort = order;
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    protected void loadHeader() {
        // Once the list holds images, later calls skip the request; an empty reply leaves it
        // empty, so the next call asks again.
        if (!bannerImages.isEmpty()) {
            return;
        }
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getXbtjBanner(RequestParamsUtil.buildParams(activity, "r", "banner/list", "position", "xbtj"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjBanner>() {
                    @Override
                    public void call(ResponseXbtjBanner response) {
                        // The reference is replaced rather than copied, then position 0 is redrawn
                        // so the header binds the new list; errors go to IgnoreError and leave the
                        // old images.
                        bannerImages = response.getData();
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
        // Alternating keys and values, the same flat form buildParams takes elsewhere in this
        // code; with sort 2 this gives {"tag", <category tag>, "sort", "2"}.
        return new String[]{"tag", view.getCategoryTag(), "sort", String.valueOf(sort)};
    }
}
