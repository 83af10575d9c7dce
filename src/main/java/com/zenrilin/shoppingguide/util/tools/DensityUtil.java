/*
 * Converts between dp and px using the display density and adds 0.5 before truncating, to round;
 * example: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
 */
package com.zenrilin.shoppingguide.util.tools;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {
    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
