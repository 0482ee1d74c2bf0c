/*
 * Sends one log line at info level under the tag EcoUtil.
 */
package com.belderix.iydpay.paymgr.payeco;

import com.belderix.iydtools.utils.IydLog;

public class EcoUtil {
	public static void printLog(String msg){
		IydLog.i("EcoUtil",msg);
	}

}
