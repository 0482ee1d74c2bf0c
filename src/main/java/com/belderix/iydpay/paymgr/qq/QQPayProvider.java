/*
 * Plugs QQ wallet payment into the PayHandler interface by handing each step to a new helper. pay
 * runs the install check, startPay runs the SDK payer, and handleResult runs the result handler.
 * getPayParams returns an empty map, and the activity-result and pay-event hooks do nothing.
 */
package com.belderix.iydpay.paymgr.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.Map;

public class QQPayProvider implements PayHandler {

	@Override
	public void pay(Activity activity, String data) {
		new QQInstallChecker().checkAndPay(activity, data);
	}

	@Override
	public Map<String, String> getPayParams() {
		return new ExtraDataProvider().createExtras();
	}

	@Override
	public void startPay(Activity activity, String data, String transferData, Bundle bundle) {
		// The cast throws unless the activity is an IydBaseActivity.
		new QQSdkPayer().startPay((IydBaseActivity) activity, data, transferData);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onPayEvent(Activity activity, String data) {

	}

	// ===== not interface =====
	public void handleResult(IydBaseActivity activity, Bundle bundle) {
		new QQPayResultHandler().handleResult(activity, bundle);
	}
}
