/*
 * Starts a CtePay SDK payment from a JSON order and builds the tag string sent with it.
 * makePayment keeps the activity and transfer data in fields that PayCallbackAdapter reads later,
 * parses the fields under "structure", and posts a PayRunnable to the UI thread. If parsing fails,
 * it broadcasts status 3 on cn.velvinor.paymgr.action to this app's package instead. buildOrderTag
 * joins app key, product name, user id and extra with '#' and drops parts until the result fits in
 * 150 characters.
 */
package com.belderix.iydpay.paymgr.ctepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.tyonline.callback.CtePayCallBack;

import org.json.JSONObject;

public class CtePayHelper {
    /**
     * Read by PayCallbackAdapter when the SDK reports back, so it holds the data of the latest
     * makePayment call.
     */
    String transferData;
    Activity mActivity;

    /**
     * One adapter per helper, handed to the SDK by PayRunnable.
     */
    CtePayCallBack payCallback = new PayCallbackAdapter(this);

    public void makePayment(Activity activity, String data, String transferData) {
        IydLog.i("CtestoreSDKPay", "data=" + data);
        IydLog.i("CtestoreSDKPay", "transferData=" + transferData);
        // Fields are set before parsing so the error broadcast and later callbacks can use them.
        this.transferData = transferData;
        mActivity = activity;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing required key or a non-integer pricetype throws and leads to the error
            // broadcast, while ext and csphonenum default to empty strings.
            jsonObject = jsonObject.getJSONObject("structure");
            String orderCode = jsonObject.getString("code");
            String requestId = jsonObject.getString("requestid");
            String channelId = jsonObject.getString("channelid");
            boolean screenhorizontal = jsonObject.optBoolean("screenhorizontal", false);
            String chargeName = jsonObject.getString("chargename");
            int priceType = jsonObject.getInt("pricetype");
            String appSecret = jsonObject.getString("apsecret");
            String appId = jsonObject.getString("appid");
            String transactionId = jsonObject.getString("transaction_id");
            String extra = jsonObject.optString("ext");
            String phoneNum = jsonObject.optString("csphonenum");
            IydLog.i("CtestoreSDKPay", "channelId=" + channelId);

            // start the SDK payment on the UI thread
            mActivity.runOnUiThread(new PayRunnable(CtePayHelper.this, appSecret, appId, channelId, phoneNum, orderCode, requestId, priceType, activity, extra));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            // Status 3 is the same failure code the adapter sends for SDK errors, here with a
            // fixed parsing-error text.
            intent.putExtra("status", 3);
            intent.putExtra("transferData", transferData);
            intent.putExtra("error", "makePayment解析错误");
            intent.setAction("cn.velvinor.paymgr.action");
            intent.setPackage(mActivity.getPackageName());
            mActivity.sendBroadcast(intent);
        }
    }

    final String buildOrderTag(Context context, String extra) {
        String appKey = ApiUrls.getAppKey();
        String accId = Prefs.getString(SPKey.USER_ID, "");
        IydLog.i("IydpayActivity, accId:" + accId);
        // A null product name becomes an empty prefix.
        String orderTagPrefix = ChannelInfo.getProductName(context.getApplicationContext()) == null ? ""
                : ChannelInfo.getProductName(context.getApplicationContext());

        if (accId == null)
            accId = "";
        String extraValue = appKey + "#" + orderTagPrefix + "#" + accId + "#" + extra;
        // Each step drops one more part to stay within 150 characters, first the product name,
        // then the app key, then the id, and keeps the '#' separators. If even "###" plus extra is
        // too long, only "###" remains. For example, a 148-character extra makes "###" plus extra
        // 151 characters, so "###" is returned.
        if (extraValue.length() > 150) {
            extraValue = appKey + "##" + accId + "#" + extra;
            if (extraValue.length() > 150) {
                extraValue = "##" + accId + "#" + extra;
                if (extraValue.length() > 150) {
                    extraValue = "###" + extra;
                    if (extraValue.length() > 150) {
                        extraValue = "###";
                    }
                }
            }

        }
        return extraValue;
    }

}
