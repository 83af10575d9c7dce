/*
 * Holder for a single banner url, filled by Gson from a response.
 */
package com.zenrilin.shoppingguide.model;

public class EveryRushBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
