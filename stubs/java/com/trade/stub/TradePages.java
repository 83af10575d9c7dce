/*
 * Stand-in for the shopping platform's trade pages (cart, orders, logistics, after-sale), which
 * need the platform's sign-in and are not rebuilt: it only shows which page was asked for.
 */
package com.trade.stub;

import android.app.Activity;
import android.widget.Toast;

public class TradePages {
    /** The last page asked for, 0 before any. */
    public static int lastPage;

    public static void show(Activity activity, int page) {
        lastPage = page;
        String name = page == 30001 ? "购物车" : page == 30002 ? "我的订单" : page == 30003 ? "物流信息" : "售后订单";
        Toast.makeText(activity, "交易页面（需要平台登录，此处为替身）：" + name, Toast.LENGTH_SHORT).show();
    }
}
