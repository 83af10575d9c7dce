/*
 * Fixes the envelope's data type to a list of CommonDoubleElevenBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.CommonDoubleElevenBean;

import java.util.List;

public class ResponseDoubleEleven extends BaseResponse<List<CommonDoubleElevenBean>> {
}
