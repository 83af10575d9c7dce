/*
 * Fixes the envelope's data type to a list of GoodsNormalBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.GoodsNormalBean;

import java.util.List;

public class ResponseGoodsList extends BaseResponse<List<GoodsNormalBean>> {
}
