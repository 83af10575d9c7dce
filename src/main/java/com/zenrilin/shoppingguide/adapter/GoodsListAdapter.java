/*
 * Lays out a RecyclerView as headerCount header rows, then one row per goods item, then an
 * optional footer. Each header gets TYPE_HEADER plus its index as its view type, so every header
 * has its own type; goods rows get TYPE_GOODS and the footer gets TYPE_FOOTER. Header and footer
 * holders are created and bound by the HeaderFooter callback the page supplies, while goods rows
 * use SnapUpGoodsListLinearVH. setData and addData change only the goods list and redraw the whole
 * list.
 */
package com.zenrilin.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：若干头部、商品行（SnapUpGoodsListLinearVH）、可选的底部。网格中头部和底部占满一行
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * headerCount must stay below 100, so header types (100 plus index) never reach TYPE_FOOTER.
     */
    private static final int TYPE_GOODS = 0, TYPE_HEADER = 100, TYPE_FOOTER = 200;
    private final Activity activity;
    private final int headerCount;
    private final boolean hasFooter;
    private final HeaderFooter headerFooter;
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();

    /**
     * 头部和底部由页面生成和绑定；position 为头部序号，底部为 headerCount
     */
    public interface HeaderFooter {
        RecyclerView.ViewHolder create(ViewGroup parent, int position);

        void bind(RecyclerView.ViewHolder holder, int position);
    }

    public GoodsListAdapter(Activity activity, int headerCount, boolean hasFooter, HeaderFooter headerFooter) {
        this.activity = activity;
        this.headerCount = headerCount;
        this.hasFooter = hasFooter;
        this.headerFooter = headerFooter;
    }

    public void setData(List<GoodsNormalBean> list) {
        goodsList.clear();
        addData(list);
    }

    public void addData(List<GoodsNormalBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 goods and a footer give 13 positions, with the footer at position
        // 12.
        return headerCount + goodsList.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        return position - headerCount < goodsList.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            return new SnapUpGoodsListLinearVH(LayoutInflater.from(activity)
                    .inflate(R.layout.item_snap_goods, parent, false), activity);
        }
        // The index passed on is recovered from the type: viewType minus TYPE_HEADER for a header,
        // or headerCount for the footer, which matches the HeaderFooter contract.
        return headerFooter.create(parent, viewType == TYPE_FOOTER ? headerCount : viewType - TYPE_HEADER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            ((SnapUpGoodsListLinearVH) holder).bindGoods(goodsList.get(position - headerCount), position);
        } else {
            // For the footer the position lies past all goods, so min clamps it to headerCount;
            // header positions are already below headerCount and pass through unchanged.
            headerFooter.bind(holder, Math.min(position, headerCount));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only grid layouts are changed: headers and the footer span the full row, while each
        // goods item takes one column.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_GOODS ? 1 : layoutManager.getSpanCount();
                }
            });
        }
    }
}
