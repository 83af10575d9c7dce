/*
 * Holder for a single banner url, filled by Gson from a response.
 */
package com.zenrilin.shoppingguide.model;

public class RushBuyBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
