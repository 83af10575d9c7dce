/*
 * Gives a presenter one category list: the host activity and its cid, the recycler view with a
 * grid layout manager and pull-to-refresh wrapper, and the sort-order view. It also exposes a
 * floating control with current and total number texts and back-to-top, error and loading layouts
 * with a retry button, and the content view.
 */
package com.zenrilin.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页--分类（频道）列表
 */
public interface IndexTodayCategoryView {
    Activity getViewActivity();
    BetterRecyclerView getRecyclerView();
    String getCid();
    SwipeToLoadLayout getSwipeToLoadLayout();
    GridLayoutManager getLayoutManager();
    RelativeLayout getRelativeFloatBtn();
    LinearLayout getLinearFloatBtnNum();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getLinearFloatBtnToTop();
    LinearLayout getLinearErrorReload();
    LinearLayout getLinearLoading();
    GoodsListOrderByView getOrderView();
    Button getBtnErrorReload();
    View getContentView();
}
