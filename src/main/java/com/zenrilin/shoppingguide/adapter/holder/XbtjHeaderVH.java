/*
 * Holds the banner header of the Xbtj list and fills its ConvenientBanner with image URLs. The
 * banner is kept in a static field, which is shared by all instances and points at the most
 * recently constructed header. bindBanner sets looping and the indicator from the image count,
 * then hands the banner a factory that makes one XbtjBannerView per page.
 */
package com.zenrilin.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app494069.R;

import java.util.List;

/**
 * 头部布局：Banner轮播
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    public static ConvenientBanner banner;
    private List<String> images;
    private Activity activity;
    private Context context;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();

    }

    public void bindBanner(List<String> images) {
        this.images = images;
        // 判断有无Banner内容：
        if (this.images.size() > 0) {
            // 当Banner图片超过1张时，设置循环滚动指示器，并添加可以循环滚动
            if (this.images.size() > 1) {
                // With more than one image, for example three URLs, the banner loops and shows a
                // centred dot indicator. A single image neither loops nor gets an indicator, and
                // an empty list leaves the banner untouched.
                banner.setCanLoop(true);
                // 设置轮播指示器
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }

            // setPages gives the banner both this holder factory and the URL list, and each URL
            // reaches XbtjBannerView.UpdateUI as its data.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<XbtjBannerView>() {
                @Override
                public XbtjBannerView createHolder() {
                    XbtjBannerView xbtjBannerView = new XbtjBannerView();
                    xbtjBannerView.setListener(new XbtjBannerView.XbtjBannerListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    return xbtjBannerView;
                }
            }, images);
        }
    }
}
