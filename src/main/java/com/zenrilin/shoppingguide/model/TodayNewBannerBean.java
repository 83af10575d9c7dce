/*
 * Holder for a single banner image, filled by Gson from a response.
 */
package com.zenrilin.shoppingguide.model;

public class TodayNewBannerBean {
    private String image;

    public String getImage() {
        return image;
    }
}
