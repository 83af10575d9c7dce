/*
 * Fixes the envelope's data type to a list of Goods_Search_Hot_New so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public class ResponseSearchWords extends BaseResponse<List<Goods_Search_Hot_New>> {
}
