/*
 * A RecyclerView subclass that adds nothing beyond the two-argument constructor that layout
 * inflation needs.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表 RecyclerView
 */
public class BetterRecyclerView extends RecyclerView {
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
