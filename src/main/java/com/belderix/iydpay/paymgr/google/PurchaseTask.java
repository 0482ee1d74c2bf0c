/*
 * Runs one in-app purchase against the billing service held by BillingConnection. It reads the
 * product code and developer payload from the request JSON, asks the connection to consume the
 * product, queries the product's details, and then launches the buy flow from the activity. Each
 * failure, including any exception, broadcasts an intent with status 3, the connection's
 * transferData and an error text, and may show a toast. Success sends no broadcast here; the buy
 * result comes back to the activity with request code 1001.
 */
package com.belderix.iydpay.paymgr.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;

import org.json.JSONObject;

class PurchaseTask implements Runnable {
    final BillingConnection connection;
    final String purchaseJson;
    final Activity activity;

	PurchaseTask(BillingConnection connection, String purchaseJson,
			Activity activity) {
		this.connection = connection;
		this.purchaseJson = purchaseJson;
		this.activity = activity;
    }

	@Override
	public void run() {

		try {
			GooglePayUtils.printLog("onServiceConnected pay 22222");

			// The request must carry a structure object; without it getJSONObject throws and the
			// exception branch reports the failure.
			JSONObject json = new JSONObject(purchaseJson);
			JSONObject structure = json.getJSONObject("structure");

			GooglePayUtils.printLog("onServiceConnected pay json=" + structure);

			String productId = structure.optString("code");
			String developerPayload = structure.optString("developerPayload");

			GooglePayUtils.printLog("onServiceConnected pay productId = "
					+ productId + " developerPayload=" + developerPayload);

			// An empty or missing code stops the flow before any billing call, since optString
			// returns an empty string for a missing key.
			if (TextUtils.isEmpty(productId)) {

				Intent intent = new Intent("cn.velvinor.paymgr.action");
				intent.putExtra("status", 3);
				intent.putExtra("transferData", connection.transferData);
				intent.putExtra("error", "商品ID为空");
				activity.sendBroadcast(intent);

				ToastUtil.showShortToast(activity.getApplication(), activity
						.getString(AppResources.StringRes.str_google_product_id_empty));

				return;
			}

			// A false result from consumeProduct stops the flow before the details query.
			if(!connection.consumeProduct(activity, productId)) {
                Intent intent = new Intent("cn.velvinor.paymgr.action");
                intent.putExtra("status", 3);
                intent.putExtra("transferData", connection.transferData);
                intent.putExtra("error", "消耗应用内商品失败");
                activity.sendBroadcast(intent);

                ToastUtil.showShortToast(activity.getApplication(), activity
                        .getString(AppResources.StringRes.str_google_consume_fail));

                return;
            }

			ArrayList<String> stringArray = new ArrayList<String>();
			stringArray.add(productId);

			Bundle bundle = new Bundle();
			bundle.putStringArrayList("ITEM_ID_LIST", stringArray);

			// Version 3 billing query for a single inapp item; a null reply makes getInt throw and
			// ends in the exception branch.
			Bundle bundle1 = connection.billingService.getSkuDetails(3, // api
			                                                     // version
					activity.getPackageName(), "inapp", bundle);

			int response = bundle1.getInt("RESPONSE_CODE");
			
			ArrayList<String> list = bundle1.getStringArrayList("DETAILS_LIST");
			
			GooglePayUtils.printLog("detailList="+list);
			
			GooglePayUtils.printLog("onServiceConnected pay response = "
					+ response);
			connection.logBundle("pay skuDetails ", bundle1);

			// A response code of 0 means the query succeeded; any other code is reported with the
			// same error text as a missing buy intent.
			if (response == 0) {
				GooglePayUtils
						.printLog("onServiceConnected pay BILLING_RESPONSE_RESULT_OK  ");

				Bundle bundle2 = connection.billingService.getBuyIntent(3, // API
																// Version
						activity.getPackageName(), productId, "inapp",
						developerPayload);
				if (bundle2 == null) {

					Intent intent = new Intent("cn.velvinor.paymgr.action");
					intent.putExtra("status", 3);
					intent.putExtra("transferData", connection.transferData);
					intent.putExtra("error", "商品找不到");
					activity.sendBroadcast(intent);

					// Here, and for the later buy-intent and exception failures, the toast appears
					// only when debug logging is on, while the broadcast is always sent.
					if (IydLog.getDebug()) {
						ToastUtil.showShortToast(activity
								.getApplication(), activity
								.getString(AppResources.StringRes.str_google_product_not_find));
						return;
					}

					return;
				}

				int response2 = bundle2.getInt("RESPONSE_CODE");
				GooglePayUtils.printLog("buyIntentBundle RESPONSE_CODE="
						+ response2);
				PendingIntent pendingIntent = bundle2.getParcelable("BUY_INTENT");
				GooglePayUtils.printLog("buyIntentBundle pendingIntent="
						+ pendingIntent);

				// The buy flow starts only when the reply code is 0 and a pending intent is
				// present; otherwise the failure is broadcast.
				if (response2 == 0 && pendingIntent != null) {

					// Request code 1001 identifies the result in the activity; the fill-in intent
					// is empty and all flag values are 0.
					activity.startIntentSenderForResult(
									pendingIntent.getIntentSender(), 1001,
									new Intent(), Integer.valueOf(0), Integer
											.valueOf(0), Integer.valueOf(0));
				} else {
					Intent intent = new Intent("cn.velvinor.paymgr.action");
					intent.putExtra("status", 3);
					intent.putExtra("transferData", connection.transferData);
					intent.putExtra("error", "获取支付信息失败");
					activity.sendBroadcast(intent);

					if (IydLog.getDebug()) {
						ToastUtil.showShortToast(activity
								.getApplication(), activity
								.getString(AppResources.StringRes.str_google_obtain_payment_fail));
					}

				}
			} else {
				Intent intent = new Intent("cn.velvinor.paymgr.action");
				intent.putExtra("status", 3);
				intent.putExtra("transferData", connection.transferData);
				intent.putExtra("error", "商品找不到");
				activity.sendBroadcast(intent);

				ToastUtil.showShortToast(activity
						.getApplication(), activity
						.getString(AppResources.StringRes.str_google_product_not_find));
			}

		} catch (Exception e) {
			GooglePayUtils.printLog("onServiceConnected  Exception ");
			e.printStackTrace();

			Intent intent = new Intent("cn.velvinor.paymgr.action");
			intent.putExtra("status", 3);
			intent.putExtra("transferData", connection.transferData);
			intent.putExtra("error", "支付过程exception");
			activity.sendBroadcast(intent);

			if (IydLog.getDebug()) {
				ToastUtil.showShortToast(activity
						.getApplication(), activity
						.getString(AppResources.StringRes.str_google_payment_exception));
			}
		}
	}
	
}
