package cn.velvinor.maintab;

import android.text.TextUtils;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Fetches whether the private letter dot should show; failures are only logged.
 */
class PrivateMessageDotCallback extends RequestCallback {
    final NewMineFragment fragment;

    PrivateMessageDotCallback(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String ss, Throwable e) {
        IydLog.i("MineLog", "获得私信红点onFailure=" + ss);
    }

    @Override
    public void onSuccess(int code, Headers headers, String ss) {
        // An empty body is ignored, so the dot and the stored flag keep their previous state.
        if (!TextUtils.isEmpty(ss)) {
            try {
                IydLog.i("MineLog", "获得私信红点ss=" + ss);
                boolean hasPrivateMessage = new JSONObject(ss).optBoolean("hasPrivateMessage");
                // The views may only be touched on the UI thread, so the result is handed over
                // there.
                this.fragment.mActivity.runOnUiThread(new PrivateMessageDotRunnable(this, hasPrivateMessage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
