/*
 * Holder for a single image string, filled by Gson from a response.
 */
package com.zenrilin.shoppingguide.model;

public class CommonDoubleElevenBean {
    private String image;

    public String getImage() {
        return image;
    }
}
