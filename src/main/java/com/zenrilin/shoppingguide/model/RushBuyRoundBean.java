/*
 * Round record parsed by Gson. DdqFragmentAdapter uses round_show as the tab title, and
 * Serializable lets a whole round be serialized.
 */
package com.zenrilin.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次：status 0 已结束，1 抢购中，2 即将开始
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
