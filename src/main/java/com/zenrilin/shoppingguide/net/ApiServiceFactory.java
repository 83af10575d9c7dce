/*
 * Builds a new Retrofit-backed ApiService on every call, all sharing one OkHttpClient, with Gson
 * parsing and RxJava Observables as return types.
 */
package com.zenrilin.shoppingguide.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口。系统属性 shop.api.base_url 设置时，它代替代码中的地址（测试和本机运行时指向本机的服务器）
 */
public class ApiServiceFactory {
    public static final String BASE_URL = "http://api.shop.example/";
    private static final OkHttpClient client = new OkHttpClient();

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.api.base_url", baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
