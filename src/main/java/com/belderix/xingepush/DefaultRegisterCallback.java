/*
 * Handles an XG push operation result without notifying any caller. On success it stores the
 * returned token through PushRegistrar.saveToken and logs the flag; on failure it only logs.
 */
package com.belderix.xingepush;

import com.belderix.iydtools.utils.IydLog;
import com.tencent.android.tpush.XGIOperateCallback;

final class DefaultRegisterCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(Object data, int flag) {
        PushRegistrar.saveToken(data);
        IydLog.i("readerTH", "push isEmpty init success！ arg1=" + flag);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        IydLog.i("readerTH", "push isEmpty init failed=" + msg + " arg1=" + errCode);
    }
}
