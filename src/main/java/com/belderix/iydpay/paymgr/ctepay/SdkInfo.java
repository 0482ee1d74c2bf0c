/*
 * Reports fixed CtePay SDK details, version 4.0.2 and type on_line, as a new map on each call.
 */
package com.belderix.iydpay.paymgr.ctepay;

import java.util.HashMap;
import java.util.Map;

public class SdkInfo{
	
	public Map<String, String> getSdkInfo(){
		Map<String, String> sdkInfo = new HashMap<String, String>();
		sdkInfo.put("sdk_version", "4.0.2");
		sdkInfo.put("sdk_type", "on_line");
		return sdkInfo;

	}
}
