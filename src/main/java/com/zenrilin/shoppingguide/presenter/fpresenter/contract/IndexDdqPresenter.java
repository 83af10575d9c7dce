/*
 * Declares the actions for rounds and their goods lists: set a page, build the adapter, load with
 * or without a code, and react to a tab chosen by position and value.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢：页面（场次）与场次的商品列表
 */
public interface IndexDdqPresenter {
    void setPage(int page);
    void initAdapter();
    void loadData(int code);
    void loadData();
    void onTabSelected(int position, String value);
}
