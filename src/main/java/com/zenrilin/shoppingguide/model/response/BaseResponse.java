/*
 * Generic envelope in which each subclass fixes T so Gson knows the data type; callers check
 * status before they use data.
 */
package com.zenrilin.shoppingguide.model.response;

/**
 * 接口返回：{"status":0,"data":...}，status 非0 为出错
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
