/*
 * Gives a presenter the goods-library search views: the keyword edit box and text with their
 * background and search icon layouts, and the hot, category and history tag flows with their
 * container layouts and a clear-history control. It also exposes the related-word list with its
 * layout, and getIntent for reading launch extras.
 */
package com.zenrilin.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilin.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 商品库搜索
 */
public interface IDtkSearchFragment {
    LinearLayout getLinearSearchTvBac();
    LinearLayout getLinearRightIconSearch();
    TextView getTvSearchKeyword();
    Activity getHostActivity();
    CleanableEditText getEdtSearchKeyword();
    LinearLayout getLinearHotList();
    LinearLayout getLinearClearHistory();
    LinearLayout getLinearCategoryList();
    LinearLayout getLinearHistoryList();
    TagFlowLayout getFlowlayoutSearchHot();
    TagFlowLayout getFlowlayoutSearchCategory();
    TagFlowLayout getFlowlayoutSearchHistory();
    RelativeLayout getLayoutSearchWordRelative();
    ListView getListRelativeSearchWord();
    Intent getIntent();
}
