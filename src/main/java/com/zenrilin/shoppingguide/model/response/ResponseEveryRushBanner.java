/*
 * Fixes the envelope's data type to a list of EveryRushBannerBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.EveryRushBannerBean;

import java.util.List;

public class ResponseEveryRushBanner extends BaseResponse<List<EveryRushBannerBean>> {
}
