/*
 * A WebView subclass with only the constructor that layout inflation needs and no behaviour of its
 * own.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页特效 WebView
 */
public class XWebView extends WebView {
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
