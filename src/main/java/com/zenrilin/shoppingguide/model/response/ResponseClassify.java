/*
 * Fixes the envelope's data type to a list of Today_Classify so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.db.Today_Classify;

import java.util.List;

public class ResponseClassify extends BaseResponse<List<Today_Classify>> {
}
