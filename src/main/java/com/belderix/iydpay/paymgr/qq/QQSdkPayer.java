/*
 * Starts a QQ wallet payment from the server's order JSON. The fields under structure.qqwallet_str
 * are copied into a PayApi request. If the serial number is present and checkParams accepts the
 * request, the transfer data is saved in Prefs keyed by that serial number and the request goes to
 * the QQ open API. The reply later reaches QQCallBackActivity, and QQPayResultHandler reads the
 * saved transfer data back by serial number. Every failure path instead broadcasts status 3 on
 * "cn.velvinor.paymgr.action", carrying the caller's transfer data and an error text.
 */
package com.belderix.iydpay.paymgr.qq;

import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONObject;

public class QQSdkPayer {

	public void startPay(IydBaseActivity activity, String data, String transferData) {

		QQPayLog.printLog("data=" + data);
		QQPayLog.printLog("transferData=" + transferData);

		// Empty or null data skips parsing and reports failure at once.
		if (TextUtils.isEmpty(data)) {
			QQPayLog.printLog("QQSDKPay 111");
			Intent intent = new Intent();
			intent.putExtra("status", 3);
			intent.putExtra("transfer_data", transferData);
			intent.putExtra("error", "QQSDKPay data=null");
			intent.setPackage(activity.getPackageName());
			intent.setAction("cn.velvinor.paymgr.action");
			activity.sendBroadcast(intent);
		} else {

			try {
				// optJSONObject returns null when either key is missing, so the next optString
				// throws a NullPointerException. The catch below turns it into the parse-failure
				// broadcast.
				JSONObject object = new JSONObject(data).optJSONObject("structure").optJSONObject("qqwallet_str");
				IOpenApi openApi = OpenApiFactory.getInstance(activity, AppConfig.getQqAppId());
				PayApi request = new PayApi();
				// optString yields an empty string for a missing key and optLong yields 0, so
				// absent fields do not throw here. Only serialNumber is checked explicitly.
				request.appId = object.optString("appId");
				request.serialNumber = object.optString("serialNumber");
				request.callbackScheme = object.optString("callbackScheme");
				QQPayLog.printLog("callbackScheme=" + object.optString("callbackScheme"));
				request.tokenId = object.optString("tokenId");
				request.pubAcc = object.optString("pubAcc");
				request.pubAccHint = object.optString("pubAccHint");
				request.nonce = object.optString("nonce");
				request.timeStamp = object.optLong("timeStamp");
				request.bargainorId = object.optString("bargainorId");
				request.sig = object.optString("sig");
				request.sigType = object.optString("sigType");

				QQPayLog.printLog("appId=" + request.appId + " serialNumber=" + request.serialNumber
						+ " callbackScheme=" + request.callbackScheme + " tokenId=" + request.tokenId
						+ " pubAcc=" + request.pubAcc + " pubAccHint=" + request.pubAccHint
						+ " nonce=" + request.nonce + " timeStamp=" + request.timeStamp + " bargainorId=" + request.bargainorId
						+ " sig=" + request.sig + " sigType=" + request.sigType);

				if (TextUtils.isEmpty(request.serialNumber)) {
					QQPayLog.printLog("QQSDKPay serialNumber is null");
					Intent intent = new Intent();
					intent.putExtra("status", 3);
					intent.putExtra("transfer_data", transferData);
					intent.putExtra("error", "serialNumber is null");
					intent.setPackage(activity.getPackageName());
					intent.setAction("cn.velvinor.paymgr.action");
					activity.sendBroadcast(intent);
				} else  {
					if (request.checkParams()) {
						QQPayLog.printLog("QQSDKPay 333");
						JSONObject json = new JSONObject();
						// The saved object holds one entry and overwrites the value under
						// PAY_TRANSFERDATA, so a later payment replaces an earlier one's entry. It
						// is written before execApi so that it exists when the reply arrives.
						json.put(request.serialNumber, transferData);
						Prefs.putString(SPKey.PAY_TRANSFERDATA, json.toString());
						openApi.execApi(request);
					} else {
						QQPayLog.printLog("QQSDKPay 44444");
						Intent intent = new Intent();
						intent.putExtra("status", 3);
						intent.putExtra("transfer_data", transferData);
						intent.putExtra("error", "api pay exception");
						intent.setPackage(activity.getPackageName());
						intent.setAction("cn.velvinor.paymgr.action");
						activity.sendBroadcast(intent);
					}
				}

			} catch (Exception e) {
				QQPayLog.printLog("QQSDKPay 555");
				QQPayLog.printLog("QQSDKPay Exception");
				e.printStackTrace();
				Intent intent = new Intent();
				intent.putExtra("status", 3);
				intent.putExtra("transfer_data", transferData);
				intent.putExtra("error", "QQSDKPay pay 付费解析失败");
				intent.setPackage(activity.getPackageName());
				intent.setAction("cn.velvinor.paymgr.action");
				activity.sendBroadcast(intent);
			}

		}
	}

}
