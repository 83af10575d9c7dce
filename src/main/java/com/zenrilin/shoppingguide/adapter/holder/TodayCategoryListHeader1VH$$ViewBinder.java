/*
 * Binds the single toCategoryDesc field of TodayCategoryListHeader1VH to the
 * image_category_list_header1 view and clears it again on unbind. ButterKnife.bind finds this
 * class by its name.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;

/**
 * 今日分类列表头部布局1的ViewBinder
 */
public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This fails with an error naming the field if the header layout lacks this id.
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
