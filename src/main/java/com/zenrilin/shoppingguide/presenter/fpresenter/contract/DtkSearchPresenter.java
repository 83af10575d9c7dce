/*
 * Declares the goods-library search actions: initialising and loading data, refreshing, and
 * searching with a Goods_Search_Hot_New word.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 商品库搜索
 */
public interface DtkSearchPresenter {
    void initData();
    void loadData();
    void refreshData();
    void doSearch(Goods_Search_Hot_New searchWord);
}
