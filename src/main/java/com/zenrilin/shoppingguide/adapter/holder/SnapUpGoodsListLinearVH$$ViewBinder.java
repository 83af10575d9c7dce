/*
 * Connects the seven view fields of SnapUpGoodsListLinearVH to the views in its row layout. bind
 * looks up each id in the source view and assigns the cast result to the matching field, and
 * unbind clears those same fields. ButterKnife.bind in the holder's constructor finds this class
 * by its name, so the name must stay the holder's class name followed by $$ViewBinder.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;

/**
 * SnapUpGoodsListLinearVH 的 ViewBinder
 */

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the field when the id is absent, so
        // every id listed here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        // castView converts the view to the field's declared type, which is taken from the
        // assignment target: ImageView here and LinearLayout for the new-item flag.
        target.item_snap_recycler_image_goods_pic = finder.castView(view, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_tv_goods_coupon = finder.castView(view, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_linear_new_flag = finder.castView(view, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_name = finder.castView(view, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_goods_price = finder.castView(view, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_snap_recycler_tv_sale_num = finder.castView(view, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        view = finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
        target.item_recycler_linear_coupon_bac = finder.castView(view, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind lets the holder drop its references to the row's views,
        // so any field added to bind needs a matching line here.
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_sale_num = null;
        target.item_recycler_linear_coupon_bac = null;
    }
}
