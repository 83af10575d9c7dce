/*
 * Declares the category-list actions: set the page, build the adapter and the sort-order view, and
 * load data by an int code.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页--分类列表
 */
public interface IndexTodayCategoryPresenter {
    void setPage(int page);
    void initAdapter();
    void initOrderView();
    void loadData(int code);
}
