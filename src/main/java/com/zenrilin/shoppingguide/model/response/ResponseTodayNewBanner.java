/*
 * Fixes the envelope's data type to a list of TodayNewBannerBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.TodayNewBannerBean;

import java.util.List;

public class ResponseTodayNewBanner extends BaseResponse<List<TodayNewBannerBean>> {
}
