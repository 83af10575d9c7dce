/*
 * Home configuration parsed by Gson. pages maps a page number, held as a string key, to a string
 * value, and Gson leaves it null if the response omits it.
 */
package com.zenrilin.shoppingguide.model;

import java.util.Map;

/**
 * 首页配置：标题栏 logo 与热搜文字、小编说页面、分享文字、个人中心各页面（按页面编号）
 */
public class IndexConfigBean {
    private String logo;
    private String hot_search;
    private String editor_say_url;
    private String share_text;
    private Map<String, String> pages;

    public String getLogo() {
        return logo;
    }

    public String getHot_search() {
        return hot_search;
    }

    public String getEditor_say_url() {
        return editor_say_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public Map<String, String> getPages() {
        return pages;
    }
}
