/*
 * Gives a presenter the host activity and the whole-network search views: the keyword edit box,
 * the keyword text, its background layout and the right-hand search icon layout.
 */
package com.zenrilin.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索
 */
public interface IAllSearchFragment {
    LinearLayout getLinearSearchTvBac();
    LinearLayout getLinearRightIconSearchAll();
    Activity getHostActivity();
    CleanableEditText getEdtSearchKeyword();
    TextView getTvSearchKeyword();
}
