/*
 * Retrofit interface in which every JSON endpoint is a GET to the same "api" path, with the route
 * and all other query values carried in the parameter map. The maps come from
 * RequestParamsUtil.buildParams and are passed with encoded = true, so Retrofit does not encode
 * the values a second time. Each method returns an RxJava Observable of its typed response, which
 * the presenters subscribe on an I/O thread and observe on the main thread. Only download takes an
 * absolute URL instead of the api path.
 */
package com.zenrilin.shoppingguide.net;

import com.zenrilin.shoppingguide.model.response.ResponseAdPopularize;
import com.zenrilin.shoppingguide.model.response.ResponseClassify;
import com.zenrilin.shoppingguide.model.response.ResponseDoubleEleven;
import com.zenrilin.shoppingguide.model.response.ResponseEveryRushBanner;
import com.zenrilin.shoppingguide.model.response.ResponseGoodsList;
import com.zenrilin.shoppingguide.model.response.ResponseHalfFare;
import com.zenrilin.shoppingguide.model.response.ResponseIndexConfig;
import com.zenrilin.shoppingguide.model.response.ResponseRushBuyBanner;
import com.zenrilin.shoppingguide.model.response.ResponseRushBuyRound;
import com.zenrilin.shoppingguide.model.response.ResponseSearchWords;
import com.zenrilin.shoppingguide.model.response.ResponseTodayNewBanner;
import com.zenrilin.shoppingguide.model.response.ResponseVersion;
import com.zenrilin.shoppingguide.model.response.ResponseXbtjBanner;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 接口：路由在参数 r 中，参数由 RequestParamsUtil.buildParams 生成（值已编码）
 */
public interface ApiService {
    // r=ddq/every 必抢
    @GET("api")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap(encoded = true) Map<String, String> params);

    // r=goods/list 商品列表：today、yesterday、cid、round、tag、keyword 筛选，sort 排序，page 分页
    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    // r=index/config
    @GET("api")
    Observable<ResponseIndexConfig> getIndexConfig(@QueryMap(encoded = true) Map<String, String> params);

    // r=index/classify 频道
    @GET("api")
    Observable<ResponseClassify> getClassifyList(@QueryMap(encoded = true) Map<String, String> params);

    // r=ddq/rounds 咚咚抢场次
    @GET("api")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

    // r=banner/list，position：every_rush、today_new、ad、float、double_eleven、ddq、xbtj
    @GET("api")
    Observable<ResponseEveryRushBanner> getEveryRushBanner(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The banner methods differ only in the response type Gson parses into, so the caller picks
     * the method whose data shape matches the banner position it requests.
     */
    @GET("api")
    Observable<ResponseTodayNewBanner> getTodayNewBanner(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseAdPopularize> getAdPopularize(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseDoubleEleven> getDoubleEleven(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseRushBuyBanner> getRushBuyBanner(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Parses data as a plain list of strings rather than as banner objects.
     */
    @GET("api")
    Observable<ResponseXbtjBanner> getXbtjBanner(@QueryMap(encoded = true) Map<String, String> params);

    // r=app/version，channel：old、pro
    @GET("api")
    Observable<ResponseVersion> getVersion(@QueryMap(encoded = true) Map<String, String> params);

    // r=search/hot、search/category、search/relative
    @GET("api")
    Observable<ResponseSearchWords> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
