/*
 * Declares three search-page actions: an initial load, a search, and a search started from a
 * dialog. The last two take a Goods_Search_Hot_New word.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索
 */
public interface AllSearchPresenter {
    void loadData();
    void doSearch(Goods_Search_Hot_New searchWord);
    void searchFromDialog(Goods_Search_Hot_New searchWord);
}
