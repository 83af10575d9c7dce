/*
 * Fixes the envelope's data type to a list of Ad_Popularize_Data so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

public class ResponseAdPopularize extends BaseResponse<List<Ad_Popularize_Data>> {
}
