/*
 * Lets a list presenter reach the host activity and every view of the goods list. These are the
 * recycler view with its grid layout manager and pull-to-refresh wrapper, the sort-order bar, the
 * top and bottom layouts with two top text views, and error and loading layouts with a retry
 * button. getCategoryTag is the only value that is not a view.
 */
package com.zenrilin.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 九块九--商品列表
 */
public interface ListView2 {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getCategoryTag();
    GoodsListOrderByView getOrderView();
    SwipeToLoadLayout getSwipeToLoadLayout();
    GridLayoutManager getLayoutManager();
    RelativeLayout getTopLayout();
    LinearLayout getTopLinearLayout();
    TextView getTopTextView();
    TextView getTopSecondTextView();
    LinearLayout getBottomLayout();
    LinearLayout getErrorLayout();
    LinearLayout getLoadingLayout();
    Button getErrorButton();
}
