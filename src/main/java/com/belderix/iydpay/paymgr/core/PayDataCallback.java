/*
 * Wraps the caller's PayCallback for a pay-list fetch. On a non-empty result it records timing,
 * stores the raw data in the shared PayTypeChecker and trims it with buildBillingData. It then
 * applies the data's css_style to the recharge config and hands the caller a JSON envelope holding
 * the trimmed data and the request key. The envelope is also written to a file. Empty input, a
 * failed trim or a JSON error reaches the caller as a null result with the original source.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

import org.json.JSONException;
import org.json.JSONObject;

class PayDataCallback implements PayCallback {
    final PayTypeChecker payManager;
    final long startTime;
    /**
     * The normalized request JSON from requestPayDataForced, which also uses this string as its
     * cachePayData key; returned here as the envelope's key.
     */
    final String key;
    final PayCallback callback;

    PayDataCallback(PayTypeChecker payTypeChecker, long startTime, String key, PayCallback callback) {
        payManager = payTypeChecker;
        this.startTime = startTime;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onPayResult(String result, String source) {
        // Measured before the empty check, so failed requests still update this static counter
        // shared by every PayTypeChecker.
        PayTypeChecker.requestElapsedMs = System.currentTimeMillis() - startTime;
        if (!TextUtils.isEmpty(result)) {
            // setData must run before buildBillingData, because buildBillingData reads
            // bind_mobile, which setData takes from userExt.
            payManager.setData(result);

            long parseTimer = System.currentTimeMillis();
            JSONObject payInfo = payManager.buildBillingData(result);
            PayTypeChecker.parseElapsedMs = System.currentTimeMillis() - parseTimer;
            if (payInfo == null) {
                callback.onPayResult(null, source);
                return;
            }

            JSONObject payDataJson = new JSONObject();
            try {
                String cssStyle = payInfo.optString("css_style");
                Log.e("devtag", "IydpayCore 2222 cssStyle=" + cssStyle);
                RechargeConfig.setRechargeStyle(cssStyle);

                payDataJson.put("data", payInfo);
                payDataJson.put("key", key);
                // The envelope is saved to the ucrecharge file under the app root before the
                // caller is notified.
                FileUtil.writeStringToFile(payDataJson.toString(),
                        StoragePaths.getAppRoot() + "ucrecharge");
                callback.onPayResult(payDataJson.toString(), source);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onPayResult(null, source);
            }
        } else {
            callback.onPayResult(null, source);
        }
    }
}
