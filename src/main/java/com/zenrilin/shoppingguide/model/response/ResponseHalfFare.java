/*
 * Fixes the envelope's data type to a list of HalfFareDataBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.HalfFareDataBean;

import java.util.List;

public class ResponseHalfFare extends BaseResponse<List<HalfFareDataBean>> {
}
