/*
 * Returns fixed billing values: one of two constant numbers chosen by the log tag prefix, and an
 * app id read from AppConfig.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.utils.IydLog;

public class PayUtils {

	public static String getBillingNumber() {
		String tag = IydLog.getTagPrefix();
		if ("AiXiaoShuo".equals(tag)) {
			return "APP_ID_PLACEHOLDER_A";
		}
		return "APP_ID_PLACEHOLDER_B";
	}

	public static String getChannelName() {
		return AppConfig.getWechatAppId();
	}

}
