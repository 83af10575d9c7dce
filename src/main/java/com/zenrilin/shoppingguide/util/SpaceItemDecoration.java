/*
 * Sets the gaps around RecyclerView items, converting the dp spacing to pixels on every call. Kind
 * 10010 gets only a bottom gap. Every other kind expects a GridLayoutManager and its layout
 * params, or the casts fail.
 */
package com.zenrilin.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrilin.shoppingguide.util.tools.DensityUtil;

/**
 * 列表间距。listKind：10001 今日上新、10003 今日分类、10006 九块九（两列网格），10010 单列列表。
 * 网格中占满一行的头部和底部没有列间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int listKind;
    private final int spaceDp;

    public SpaceItemDecoration(int listKind, int spaceDp) {
        this.listKind = listKind;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DensityUtil.dpToPx(parent.getContext(), spaceDp);
        if (listKind == 10010) {
            outRect.set(0, 0, 0, space);
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Items that span every column, such as headers and footers, get no gap at all.
        if (params.getSpanSize() == layoutManager.getSpanCount()) {
            outRect.set(0, 0, 0, 0);
        } else if (params.getSpanIndex() == 0) {
            // Two-column example with 10 px: the left column gets 10 left and 5 right, the right
            // column 5 left and 10 right, so the gap between them is 10; with more columns, every
            // column after the first is spaced like the right one.
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
