/*
 * Shows upcoming rush items with a title, a formatted price and a countdown built from each item's
 * countTime in seconds. The adapter holds the list it is given. setData swaps the list and rebinds
 * every row, so rebinding after countTime changes redraws every countdown. Each holder remembers
 * the URL it last loaded, so a rebind that only updates the countdown does not reload the same
 * image.
 */
package com.zenrilin.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.HalfFareDataBean;
import com.zenrilin.shoppingguide.util.format.PriceFormatter;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

import java.util.List;
import java.util.Locale;

/**
 * 必抢--即将开抢：标题、图片、价格和距开抢的倒计时（countTime 秒，hh:mm:ss），到0后显示已开抢
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecHalfFareReadyListAdapter1120.ReadyVH> {
    private final Context context;
    private List<HalfFareDataBean> list;

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<HalfFareDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ReadyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadyVH(LayoutInflater.from(context).inflate(R.layout.item_every_rush_ready, parent, false));
    }

    @Override
    public void onBindViewHolder(ReadyVH holder, int position) {
        HalfFareDataBean data = list.get(position);
        holder.title.setText(data.getTitle());
        holder.price.setText(PriceFormatter.format(data.getPrice()));
        // Example: 3725 seconds shows 01:02:05 (3725/3600=1, 3725/60%60=2, 3725%60=5); a value of
        // zero or less shows the started text instead.
        long seconds = data.getCountTime();
        holder.countDown.setText(seconds > 0
                ? String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : context.getString(R.string.every_rush_started));
        // 每次倒计时都会刷新，图片只在换了商品时加载
        if (!data.getImage().equals(holder.imageUrl)) {
            // getImage() must not be null, because equals is called on it; a null holder.imageUrl
            // simply counts as a change.
            holder.imageUrl = data.getImage();
            PicLoader.loadImage(context.getApplicationContext(), data.getImage(), holder.image);
        }
    }

    static class ReadyVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView countDown;
        /**
         * The URL last loaded into image. It is null until the first bind, so the first bind
         * always loads.
         */
        String imageUrl;

        ReadyVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_every_rush_ready);
            title = (TextView) itemView.findViewById(R.id.tv_every_rush_ready_title);
            price = (TextView) itemView.findViewById(R.id.tv_every_rush_ready_price);
            countDown = (TextView) itemView.findViewById(R.id.tv_every_rush_ready_count_down);
        }
    }
}
