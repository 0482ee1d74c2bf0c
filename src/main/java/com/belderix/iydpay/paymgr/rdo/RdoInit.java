/*
 * Starts an Rdo payment by broadcasting status 1 with the raw pay data on the payment-manager
 * action; unlike the Eco path, there is no version check.
 */
package com.belderix.iydpay.paymgr.rdo;

import android.app.Activity;
import android.content.Intent;

public class RdoInit {

	public void startPayment(Activity activity, String data) {
        RdoUtil.printLog("RdoInit 1111");
        Intent rdoInitIntent =  new Intent("cn.velvinor.paymgr.action");
        rdoInitIntent.putExtra("status", 1);
        rdoInitIntent.putExtra("pay_data", data);
        activity.sendBroadcast(rdoInitIntent);
	}
}
