/*
 * Holds the second header row of the today-category list, which carries a GoodsListOrderByView.
 * The constructor finds that view by id and exposes it as a public field. showOrderView only
 * switches it to visible.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日分类列表：头部布局2
 * 包含内容：排序View
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    // ViewHolder包含的View
    public GoodsListOrderByView orderByView;
    private Context context;
    private Activity activity;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // This field is assigned by a plain findViewById lookup, not by an annotation.
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView() {
        orderByView.setVisibility(View.VISIBLE);
    }

}
