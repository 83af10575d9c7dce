/*
 * Goods record filled by Gson from the goods list response. Its field names serve as the JSON
 * keys, which is why the getters keep the underscores. It has no setters, so its values stay as
 * parsed.
 */
package com.zenrilin.shoppingguide.model;

/**
 * 商品
 */
public class GoodsNormalBean {
    private String title;
    private String image;
    private double price;
    private double coupon_value;
    private String sell_num;
    private int is_new;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }
}
