/*
 * Gives a presenter the home page's pieces: the title logo with its hot-search text, the host
 * activity and the fragment itself, the view pager and tab layout with an indicator line, a pop-up
 * grid, a draggable float view with its image and close control, and the error reload layout.
 */
package com.zenrilin.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.widget.DragFloatView;
import com.zenrilin.shoppingguide.ui.widget.HackyViewPager;
import com.zenrilin.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页
 */
public interface IndexTodayNewsView {
    LinearLayout getLinearIndexTitleLogo();
    TextView getTvTitleTodayHotSearchDesc();
    ImageView getImageTitleTodayLogo();
    Activity getAttachedActivity();
    BaseFragment getFragment();
    GridView getGridTodayDeployPop();
    LinearLayout getLinearFloatClose();
    ImageView getImageFloatContent();
    View getViewCutLineIndicator();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    LinearLayout getLinearErrorReload();
    DragFloatView getDragFloatView();
}
