/*
 * Rush item parsed by Gson, with field names serving as JSON keys. countTime is the only field
 * with a setter, so it alone can change after parsing, and the ready-list adapter formats it as
 * hh:mm:ss.
 */
package com.zenrilin.shoppingguide.model;

/**
 * 必抢商品：start_time 开抢时间 "yyyy-MM-dd HH:mm:ss"，server_time 服务器时间（秒），countTime 距开抢秒数
 */
public class HalfFareDataBean {
    private String title;
    private String image;
    private double price;
    private String start_time;
    private long server_time;
    private long countTime;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
