/*
 * Supplies one page view for a ConvenientBanner carousel of RushBuyBannerBean items. createView
 * inflates the layout once and caches its ImageView. UpdateUI loads getUrl() into that image and
 * forwards clicks, with the page position, to the listener, which setListener must provide before
 * a click.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.RushBuyBannerBean;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

/**
 * Banner:单个view设置
 *
 */
public class RushBuyBannerView implements Holder<RushBuyBannerBean> {
    private View itemView;
    private ImageView imageView;
    private RushBuyBannerListener listener;

    @Override
    public View createView(Context context) {
        // 加载自定义布局，context必须要有，后面的R一般都是这个R，自己当前的包名下的R，因为我们写的这个类是在当前包中
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_ddq_banner);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        // 设置图片可点击
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is installed again on every UpdateUI call, replacing the earlier
                // one, so the captured position always matches the latest update.
                listener.onItemClick(view, position);
            }
        });
        // 使用图片加载工具载入图片
        PicLoader.loadImage(context, data.getUrl(), imageView);
    }

    public void setListener(RushBuyBannerListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义(单张Banner图的)监听器接口
     */
    public interface RushBuyBannerListener {
        void onItemClick(View view, int position);
    }
}
