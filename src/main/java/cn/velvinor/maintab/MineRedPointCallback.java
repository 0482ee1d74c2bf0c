/*
 * Handles the private-message red-point request. On a non-empty success body it reads two JSON
 * flags and, only when showRedPointFlag is true, posts MineRedPointUpdater to the UI thread with
 * hasPrivateMessage. Failures are only logged.
 */
package cn.velvinor.maintab;

import android.text.TextUtils;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class MineRedPointCallback extends RequestCallback {
    final TLMineFragment mineFragment;

    MineRedPointCallback(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onFailure(int code, String message, Throwable error) {
        IydLog.i("Caojx", "获得私信红点onFailure=" + message);
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        if(!TextUtils.isEmpty(body)) {
            try {
                IydLog.i("TLMineFragment", "获得私信红点ss=" + body);
                JSONObject json = new JSONObject(body);
                // When showRedPointFlag is false or absent, optBoolean returns false and the
                // indicator is left as it was, neither shown nor hidden.
                if(json.optBoolean("showRedPointFlag")) {
                    boolean hasPrivateMessage = json.optBoolean("hasPrivateMessage");
                    this.mineFragment.hostActivity.runOnUiThread(new MineRedPointUpdater(this, hasPrivateMessage));
                }
            } catch (Exception e) {
                // Malformed JSON is swallowed here and also leaves the indicator unchanged.
                e.printStackTrace();
            }
        }

    }
}
