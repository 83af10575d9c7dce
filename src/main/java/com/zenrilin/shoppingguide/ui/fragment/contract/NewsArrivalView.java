/*
 * Gives a presenter the host activity and the new-arrivals list views: the recycler view, grid
 * layout manager and pull-to-refresh wrapper, the top area's layouts, texts and view, and the
 * error layout. refreshTop is the one call that asks the view to act.
 */
package com.zenrilin.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页--今日上新 列表
 */
public interface NewsArrivalView {
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeToLoadLayout();
    RelativeLayout getTopLayout();
    LinearLayout getTopLinearLayout();
    TextView getTopTextView();
    TextView getTopSecondTextView();
    LinearLayout getTopBottomLayout();
    View getTopView();
    LinearLayout getErrorLayout();
    void refreshTop();
    GridLayoutManager getLayoutManager();
}
