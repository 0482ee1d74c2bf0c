/*
 * Starts an Alipay payment from a server reply: extractPayInfo pulls the order string out of the
 * JSON, and launchPay either runs it on an AlipayPayThread or, when no order string was found,
 * broadcasts a status 4 failure to the app's own package.
 */
package com.belderix.iydpay.paymgr.alipay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class AlipayLauncher {
    public void launchPay(Activity activity, String data, String transferData){
        IydLog.i("AlipayWalletSDKPay", "data=" + data);
        IydLog.i("AlipayWalletSDKPay", "transferData=" + transferData);
        // An empty order string covers null input, bad JSON and missing keys alike, since
        // extractPayInfo returns "" in each of those cases.
        String notContent = extractPayInfo(data);
        if (TextUtils.isEmpty(notContent)) {
            Intent paymgrIntent = new Intent();
            paymgrIntent.putExtra("status", 4);
            paymgrIntent.putExtra("transferData", transferData);
            paymgrIntent.putExtra("error", "makePayment解析错误");
            paymgrIntent.setAction("cn.velvinor.paymgr.action");
            paymgrIntent.setPackage(activity.getPackageName());
            activity.sendBroadcast(paymgrIntent);
        }else {
            AlipayPayThread thread = new AlipayPayThread(this, activity, notContent);
            thread.start();
        }
    }

    /**
     * Reads structure.alipay_str, so {"structure":{"alipay_str":"abc"}} gives "abc"; any exception
     * leaves the "" default in place.
     */
    public static String extractPayInfo(String data) {
        String fromService = "";

        if (!TextUtils.isEmpty(data)) {

            try {
                JSONObject jo = new JSONObject(data);
                JSONObject stru = jo.getJSONObject("structure");
                fromService = stru.getString("alipay_str");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return fromService;
    }
}
