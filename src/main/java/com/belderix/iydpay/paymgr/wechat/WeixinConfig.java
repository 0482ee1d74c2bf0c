/*
 * Builds the payment parameter map, whose only entry is the app id under "weixin_appid".
 */
package com.belderix.iydpay.paymgr.wechat;

import com.belderix.iydtools.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class WeixinConfig {
    public Map<String, String> getPayParams() {
        Map<String, String> wxParamsMap = new HashMap<>();
        wxParamsMap.put("weixin_appid", AppConfig.getWechatAppId());
        return wxParamsMap;
    }
}
