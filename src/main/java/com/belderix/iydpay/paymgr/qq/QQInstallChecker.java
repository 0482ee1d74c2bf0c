/*
 * Decides whether a QQ wallet payment can go ahead and tells the rest of the app by a broadcast on
 * "cn.velvinor.paymgr.action" within this package. Status 4 is sent, with a toast, when mobile QQ
 * is missing or lacks the "pay" API. Otherwise status 1 is sent. Every broadcast carries the
 * caller's data under "pay_data".
 */
package com.belderix.iydpay.paymgr.qq;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.ToastUtil;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

public class QQInstallChecker {

	public void checkAndPay(Activity activity, String data) {
		IOpenApi api = OpenApiFactory.getInstance(activity, AppConfig.getQqAppId());

        // Installation is checked first, so a device without the client gets the install toast
        // rather than the update one.
        if (!api.isMobileQQInstalled()) {
			// 没有安装手机Q
			Intent intent = new Intent("cn.velvinor.paymgr.action");
			intent.putExtra("status", 4);
			intent.putExtra("pay_data", data);
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
			ToastUtil.showShortToast(activity.getApplication(), activity.getString(AppResources.string.str_pay_qq_install));
		} else if (!api.isMobileQQSupportApi("pay")) {
			// 当前手机Q客户端版本不支持支付API
			Intent intent = new Intent("cn.velvinor.paymgr.action");
			intent.putExtra("status", 4);
			intent.putExtra("pay_data", data);
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
			ToastUtil.showShortToast(activity.getApplication(), activity.getString(AppResources.string.str_pay_qq_update));
		} else {
			Intent intent = new Intent("cn.velvinor.paymgr.action");
			intent.putExtra("status", 1);
			intent.setPackage(activity.getPackageName());
			intent.putExtra("pay_data", data);
			activity.sendBroadcast(intent);
		}
	}
}
