/*
 * Handles the response to the "updateApp" request that PushNotificationReceiver makes. Failures
 * are only logged. A non-empty success body is parsed as JSON, and its "msg" field is shown as a
 * short toast through the receiver's app.
 */
package com.belderix.xingepush;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAppCallback extends RequestCallback {

    final PushNotificationReceiver receiver;

    UpdateAppCallback(PushNotificationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        Log.i("UPDATEAPP", "领取失败:" + arg1);
    }

    @Override
    public void onSuccess(int i, Headers okHttpResponse, String s) {
        Log.i("UPDATEAPP", "领取成功");
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                // optString yields an empty string when "msg" is absent, so a toast is still
                // shown.
                String tips = json.optString("msg");
                ToastUtil.showShortToast(receiver.app, tips);
            } catch (JSONException e) {
                // Malformed JSON is printed, and no toast appears.
                e.printStackTrace();
            }
        }
    }

}
