/*
 * Adds the common request query string to a URL, choosing "?" or "&" by whether the URL already
 * has a query.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.utils.RequestParamBuilder;

/**
 * 统一的webview的url构造工具
 */
public class WebUrlBuilder {

    public static String appendCommonParams(String url, Context context) {
        // Null or empty input is returned unchanged, with no params added.
        if (!TextUtils.isEmpty(url)) {
            // "list?p=2" gets "&" plus the params, and "list" gets "?" plus the params.
            if (url.contains("?")) {
                url = url + "&" + RequestParamBuilder.buildQueryString(context, "");
            } else {
                url = url + "?" + RequestParamBuilder.buildQueryString(context, "");
            }
        }
        return url;
    }
}
