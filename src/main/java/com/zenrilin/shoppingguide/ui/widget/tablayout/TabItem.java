/*
 * Holds the title that CustomTabLayout shows and a string value kept alongside it for callers;
 * both start null.
 */
package com.zenrilin.shoppingguide.ui.widget.tablayout;

/**
 * Tab：标题和值（如场次）
 */
public class TabItem {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
