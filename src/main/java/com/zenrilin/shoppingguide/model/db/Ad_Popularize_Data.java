/*
 * Holder for a single ad image url, filled by Gson from a response.
 */
package com.zenrilin.shoppingguide.model.db;

public class Ad_Popularize_Data {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
