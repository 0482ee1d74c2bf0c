/*
 * Forwards Rdo payment log messages to IydLog.i under the fixed tag RdoUtil.
 */
package com.belderix.iydpay.paymgr.rdo;

import com.belderix.iydtools.utils.IydLog;

public class RdoUtil {
	public static void printLog(String msg){
		IydLog.i("RdoUtil",msg);
	}

}
