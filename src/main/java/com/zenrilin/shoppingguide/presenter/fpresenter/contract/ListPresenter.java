/*
 * Declares the goods-list actions: record the current position, prepare the list, and load by an
 * int code.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

/**
 * 九块九--商品列表
 */
public interface ListPresenter {
    void setCurrentPosition(int position);
    void prepareList();
    void loadData(int code);
}
