/*
 * Builds one centred, equally wide label for each entry of the goods_order_name array, using the
 * array index as the sort value. Tapping a label colours it as selected and then passes its index
 * to the listener. select only changes the colours; the constructor uses it to mark index 0 before
 * any listener can be set.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;

/**
 * 商品列表排序：综合、销量、价格、优惠券（sort 0-3）。选中的一项被标记，并通知监听器
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * Null until set; clicks made before then only change the colours.
     */
    private OnOrderListener listener;

    public interface OnOrderListener {
        void onOrder(int sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_name);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int sort = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(sort);
                    if (listener != null) {
                        listener.onOrder(sort);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row equally among the labels.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    public void setOnOrderListener(OnOrderListener listener) {
        this.listener = listener;
    }

    /**
     * 只标记，不通知
     */
    public void select(int sort) {
        // Every child is cast to TextView; a sort value outside the child range leaves all labels
        // in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == sort ? R.color.text_selected : R.color.text_normal));
        }
    }
}
