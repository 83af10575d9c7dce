/*
 * A ViewPager with only the constructor that layout inflation needs; it changes nothing else.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 频道、场次的 ViewPager
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
