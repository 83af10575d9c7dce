/*
 * Joins a page and a tag with an underscore, so "home" and "top" give "home_top".
 */
package com.zenrilin.shoppingguide.util;

/**
 * 统计用页面名称
 */
public class PageNameUtil {
    public static String getPageName(String page, String tag) {
        return page + "_" + tag;
    }
}
