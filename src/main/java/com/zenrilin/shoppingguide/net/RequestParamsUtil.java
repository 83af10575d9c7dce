/*
 * Turns request values into the string map that ApiService expects. The varargs form encodes each
 * value; the map form then stringifies every value and adds the installed versionCode as
 * "version".
 */
package com.zenrilin.shoppingguide.net;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestParamsUtil {
    /**
     * 参数值按 UTF-8 做 URL 编码
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen; if it did, it would
            // surface as an unchecked exception instead of a checked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 业务参数（值已由 encode 编码）加上已安装的版本号 version
     */
    public static Map<String, String> buildParams(Map<String, Object> infoMap, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
            // Values are not encoded here, so callers of this overload must encode them first,
            // because the map is sent with encoded = true.
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try {
            params.put("version", String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            params.put("version", "0");
        }
        return params;
    }

    /**
     * 由 键、值、键、值… 生成参数，值经过 encode
     */
    public static Map<String, String> buildParams(Context context, String... keyValues) {
        Map<String, Object> infoMap = new HashMap<>();
        // The i + 1 < length check drops a trailing key that has no value; e.g. r, goods/list,
        // page yields only r.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            infoMap.put(keyValues[i], encode(keyValues[i + 1]));
        }
        return buildParams(infoMap, context);
    }
}
