/*
 * Holds the list footer that offers loading yesterday's content. The constructor stretches the
 * footer to the list width and stores its layout and button in static fields. Those fields are
 * shared by all instances and point at the views of the most recently constructed footer.
 * setLoadClickListener then makes the button call LoadYesterdayPresenter.loadYesterday.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.presenter.apresenter.LoadYesterdayPresenter;

/**
 * 底部布局：加载昨日内容按钮
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    public static Button loadYesterdayButton;
    public static LinearLayout yesterdayLayout;
    private Activity activity;
    private Context context;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // MATCH_PARENT width and WRAP_CONTENT height make the footer span the full list width
        // while taking only the height of its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    public void setLoadClickListener() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes straight to a static presenter call, with no arguments taken from
                // this holder.
                LoadYesterdayPresenter.loadYesterday();
            }
        });
    }
}
