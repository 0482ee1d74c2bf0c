/*
 * Checks the Android version before an Eco payment and broadcasts a status on the shared
 * payment-manager action. Devices at Gingerbread MR1 (API 10) or older get a toast and status 4.
 * Newer devices get status 1. Both broadcasts carry the raw pay data.
 */
package com.belderix.iydpay.paymgr.payeco;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

public class EcoInit {

	public  void  startPayment(Activity activity,String data){
        EcoUtil.printLog("EcoInit init 111111");
        // The cast runs before the version check, so a caller passing any Activity that is not an
        // IydBaseActivity fails here with ClassCastException on every device.
        IydBaseActivity tempActivity=(IydBaseActivity)activity;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            EcoUtil.printLog("EcoInit init 22222");
            ToastUtil.showShortToast(tempActivity.getApp(), "系统版本太低，请使用其他支付方式");
            Intent errorIntent =  new Intent("cn.velvinor.paymgr.action");
            errorIntent.putExtra("status", 4);
            errorIntent.putExtra("pay_data",data);
            activity.sendBroadcast(errorIntent);
		} else {
            Intent ecoStartIntent =  new Intent("cn.velvinor.paymgr.action");
            ecoStartIntent.putExtra("status", 1);
            ecoStartIntent.putExtra("pay_data", data);
            activity.sendBroadcast(ecoStartIntent);
            EcoUtil.printLog("EcoInit init 33333");
		}
	}
}
