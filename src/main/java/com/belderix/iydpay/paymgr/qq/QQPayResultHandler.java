/*
 * Converts the QQ pay result bundle into a broadcast on "cn.velvinor.paymgr.action" within this
 * package. retCode 0 gives status 2, -1 gives status 4, and every other code gives status 3. Known
 * codes replace retMsg with a fixed text. The transfer data saved by QQSdkPayer is looked up by
 * the response's serial number and sent back as "transfer_data".
 */
package com.belderix.iydpay.paymgr.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import org.json.JSONObject;

public class QQPayResultHandler {

	public void handleResult(Activity activity, Bundle transfer) {

		// A missing bundle still produces a status 3 broadcast, with empty transfer data.
		if (transfer == null) {
			QQPayLog.printLog("QQPayResultHandler handleResult 1111");
			Intent intent = new Intent();
			intent.putExtra("status", 3);
			intent.putExtra("transfer_data", "");
			intent.putExtra("error", "handleResult bundle=null");
			intent.setPackage(activity.getPackageName());
			intent.setAction("cn.velvinor.paymgr.action");
			activity.sendBroadcast(intent);
			return;
		}

		transfer.getString("apiName");
		String s = transfer.getString("serialNumber");
		int code = transfer.getInt("retCode");
		String error = transfer.getString("retMsg");
		int status = 3;
		switch (code) {
		case 0:
			status = 2;
			error = "成功";
			break;
		case -1:
			status = 4;
			error = "用户主动放弃支付";
			break;
		case -2:
			error = "登录态超时";
			break;
		case -3:
			error = "重复提交订单";
			break;
		case -4:
			error = "快速注册用户手机号不一致";
			break;
		case -5:
			error = "账户被冻结";
			break;
		case -6:
			error = "支付密码输入错误次数超过上限";
			break;
		case -100:
			error = "网络异常错误";
			break;
		case -101:
			error = "参数错误";
			break;
		default:
			break;
		}

		// If nothing was saved, the stored text is empty and fails to parse. An unknown serial
		// number gets an empty string from optString. Either way "transfer_data" ends up empty.
		String transferData = "";
		String data = Prefs.getString(SPKey.PAY_TRANSFERDATA, "");
		try {
			JSONObject json = new JSONObject(data);
			transferData = json.optString(s);
		} catch (Exception e) {
			e.printStackTrace();
		}

		QQPayLog.printLog("QQPayResultHandler handleResult status=" + status + " error=" + error);
		Intent intent = new Intent();
		intent.putExtra("status", status);
		intent.putExtra("transfer_data", transferData);
		intent.putExtra("error", error);
		intent.setPackage(activity.getPackageName());
		intent.setAction("cn.velvinor.paymgr.action");
		activity.sendBroadcast(intent);
	}

}
