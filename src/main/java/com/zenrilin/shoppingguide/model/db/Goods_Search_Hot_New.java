/*
 * Search word with act, name and describe. Gson fills it from search responses, and
 * AllSearchPresenterImpl.word builds one from typed text, with act set to 1 and name and describe
 * equal.
 */
package com.zenrilin.shoppingguide.model.db;

/**
 * 搜索词：热搜、分类、联想词和历史
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
