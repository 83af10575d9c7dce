/*
 * Fixes the envelope's data type to a list of RushBuyRoundBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound extends BaseResponse<List<RushBuyRoundBean>> {
}
