/*
 * Sends QQ pay log lines to the shared logger under the "QQPay" tag.
 */
package com.belderix.iydpay.paymgr.qq;

import com.belderix.iydtools.utils.IydLog;

public class QQPayLog {
	public static String payResultAction = "com.belderix.iydpay.paymgr.core.IydpayActivity.QQ_PAY_RESULT_ACTION";
			
	
	public static void printLog(String msg){
		IydLog.i("QQPay", msg);
	}
}
