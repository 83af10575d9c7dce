/*
 * Holds one row of a goods list in a RecyclerView and fills it from a GoodsNormalBean. The
 * constructor binds the annotated view fields through ButterKnife and keeps the application
 * context. bindGoods then loads the picture, chooses the new-item badge and the coupon background
 * from the is_new flag, and writes the title, coupon value, sales count and price.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;
import com.zenrilin.shoppingguide.util.format.PriceFormatter;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    private Context context;// 上下文Context
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;

    public SnapUpGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The image loader in bindGoods receives the application context rather than the activity.
        context = activity.getApplicationContext();
    }


    /**
     * 设置数据绑定到UI
     */
    public void bindGoods(GoodsNormalBean goodsNormalBean, int position) {
        // 设置图片
        PicLoader.loadImage(context, goodsNormalBean.getImage(), item_snap_recycler_image_goods_pic);

        // An is_new value of 0 shows the badge and uses the coupon1 gradient. Any other value
        // hides the badge with GONE, so it takes no space, and uses the plain coupon gradient.
        // Both branches set both views because a reused row may still show the previous item's
        // state.
        if (goodsNormalBean.getIs_new() == 0) {
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
        // The coupon value and the price both pass through PriceFormatter before they are
        // displayed.
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsNormalBean.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goodsNormalBean.getPrice()));
    }
}
