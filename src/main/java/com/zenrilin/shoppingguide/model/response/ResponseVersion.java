/*
 * Fixes the envelope's data type to a single VersionBean so Gson can parse it.
 */
package com.zenrilin.shoppingguide.model.response;

import com.zenrilin.shoppingguide.model.VersionBean;

public class ResponseVersion extends BaseResponse<VersionBean> {
}
