/*
 * Exposes the host activity and the page views a presenter needs: loading and error layouts, a
 * reload button, and the tab container with its background.
 */
package com.zenrilin.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 咚咚抢页面
 */
public interface IndexDdqView {
    Activity getHostActivity();
    LinearLayout getLoadingLayout();
    FrameLayout getTabContainer();
    Button getReloadButton();
    RelativeLayout getTabBackground();
    LinearLayout getErrorLayout();
}
