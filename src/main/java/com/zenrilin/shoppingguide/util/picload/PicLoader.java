/*
 * Loads the image at the URL into the view with Glide, tied to the given context's lifecycle.
 */
package com.zenrilin.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class PicLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
