/*
 * Fixes the envelope's data type to a single IndexConfigBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.IndexConfigBean;

public class ResponseIndexConfig extends BaseResponse<IndexConfigBean> {
}
