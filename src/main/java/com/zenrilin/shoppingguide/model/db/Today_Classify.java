/*
 * Channel record parsed by Gson, with cid, name and image strings and no setters.
 */
package com.zenrilin.shoppingguide.model.db;

/**
 * 今日分类（频道）
 */
public class Today_Classify {
    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
