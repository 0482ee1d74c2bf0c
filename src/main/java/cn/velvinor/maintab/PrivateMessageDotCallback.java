/*
 * Handles the private-message check for the mine page. A failure is only logged. A non-empty body
 * is parsed for hasPrivateMessage, and the result is passed to a PrivateMessageDotRunnable on the
 * UI thread.
 */
package cn.velvinor.maintab;

import android.text.TextUtils;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

import okhttp3.Headers;

class PrivateMessageDotCallback extends RequestCallback {
    final NewMineFragment fragment;

    PrivateMessageDotCallback(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String response, Throwable e) {
        IydLog.i("MineLog", "获得私信红点onFailure=" + response);
    }

    @Override
    public void onSuccess(int code, Headers headers, String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                IydLog.i("MineLog", "获得私信红点ss=" + response);
                // optBoolean gives false when the key is absent, so such a body counts as no
                // message. Malformed JSON is caught and printed below.
                boolean hasPrivateMessage = new JSONObject(response).optBoolean("hasPrivateMessage");
                this.fragment.mActivity.runOnUiThread(new PrivateMessageDotRunnable(this, hasPrivateMessage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
