/*
 * Fixes the envelope's data type to a plain list of strings so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import java.util.List;

public class ResponseXbtjBanner extends BaseResponse<List<String>> {
}
