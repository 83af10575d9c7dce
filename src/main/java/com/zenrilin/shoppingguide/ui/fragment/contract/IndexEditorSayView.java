/*
 * Gives a presenter the host activity and the editor-say views: the pull-to-refresh layout, an
 * AdvancedWebView with its progress bar, the error layout and reload button, and the header layout
 * with its title view.
 */
package com.zenrilin.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */
public interface IndexEditorSayView {
    Activity getHostActivity();
    SwipeToLoadLayout getSwipeLayout();
    AdvancedWebView getWebView();
    ProgressBar getProgressBar();
    LinearLayout getErrorLayout();
    LinearLayout getHeaderLayout();
    Button getReloadButton();
    TextView getTitleView();
}
