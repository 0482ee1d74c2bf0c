/*
 * Builds a new map each call holding only the Eco plugin version under sdk_version.
 */
package com.belderix.iydpay.paymgr.payeco;

import java.util.HashMap;
import java.util.Map;

public class EcoSdkInfo {
    /**
     * 返回配置信息
     */
    public Map<String, String> getSdkParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_version", "2.0"); // 插件版本
        return params;
    }
}
