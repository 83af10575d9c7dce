/*
 * Gives a presenter one round's goods list: the host activity and the RushBuyRoundBean it shows,
 * the recycler view with its linear layout manager and pull-to-refresh wrapper, and the empty
 * layout. It also exposes a floating control with current and total number texts and a back-to-top
 * action, plus error and loading layouts with a retry button.
 */
package com.zenrilin.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenrilin.shoppingguide.model.RushBuyRoundBean;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 咚咚抢--场次商品列表
 */
public interface IndexDdqView {
    Activity getViewActivity();
    BetterRecyclerView getRecyclerView();
    RushBuyRoundBean getRushBuyRound();
    SwipeToLoadLayout getSwipeToLoadLayout();
    LinearLayoutManager getLayoutManager();
    RelativeLayout getEmptyBaseLayout();
    RelativeLayout getRelativeFloatBtn();
    LinearLayout getLinearFloatBtn();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getLinearFloatBtnToTop();
    LinearLayout getLinearErrorReload();
    LinearLayout getLinearLoading();
    Button getBtnErrorReload();
}
