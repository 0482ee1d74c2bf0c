/*
 * Relays XG registration results to the caller's PushCallback. On success it also persists the
 * token, and on either outcome it logs.
 */
package com.belderix.xingepush;

import com.belderix.iydtools.utils.IydLog;
import com.tencent.android.tpush.XGIOperateCallback;

final class PushRegisterCallback implements XGIOperateCallback {

    /**
     * Must be non-null; both methods call it without a check.
     */
    final PushCallback callback;

    PushRegisterCallback(PushCallback mCallback) {
        callback = mCallback;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // The caller is notified before saveToken runs, so PushCallback.onSuccess cannot yet read
        // the new token from Prefs.
        callback.onSuccess();
        PushRegistrar.saveToken(data);
        IydLog.i("readerTH", "push init success！ arg1=" + flag);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        callback.onFail(errCode, msg);
        IydLog.i("readerTH", "push init failed=" + msg + " arg1=" + errCode);
    }
}
