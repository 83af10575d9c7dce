/*
 * Shows the optional category description image at the top of the today-category list. loadImage
 * stores the URL and then does one of two things: it makes the image visible and loads it, or it
 * hides the image when there is no URL.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

/**
 * 今日分类列表：头部布局1
 * 包含内容：分类描述图
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    private String imageUrl;
    // 分类描述图ImageView
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    private Activity activity;
    private Context context;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void loadImage(String imageUrl) {
        this.imageUrl = imageUrl;

        // 判断图片url是否存在
        if (null != this.imageUrl && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            PicLoader.loadImage(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
