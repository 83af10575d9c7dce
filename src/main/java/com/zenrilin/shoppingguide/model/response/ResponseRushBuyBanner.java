/*
 * Fixes the envelope's data type to a list of RushBuyBannerBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

public class ResponseRushBuyBanner extends BaseResponse<List<RushBuyBannerBean>> {
}
