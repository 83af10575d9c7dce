/*
 * Declares the new-arrivals actions: record the current position, prepare the list, and load data
 * with no argument.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页--今日上新
 */
public interface NewsArrivalPresenter {
    void setCurrentPosition(int position);
    void prepareList();
    void loadData();
}
