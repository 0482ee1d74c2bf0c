/*
 * Handles the outcome of the first registration attempt for a user. Success is reported to
 * statistics. Failure is not reported here; it starts the retry chain with the full retry count,
 * and the retries report their own results.
 */
package com.belderix.iyd.pellevex.xinge;

import com.belderix.iydtools.utils.IydLog;
import com.belderix.xingepush.PushCallback;

class XinGeRegisterCallback implements PushCallback {

    final XinGeInitAction action;

    final String userId;

    XinGeRegisterCallback(XinGeInitAction action, String userId) {
        this.action = action;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        IydLog.i("XGIA", "333333333");
        IydLog.logVerbose("xinge 1 register success");

        action.sendStatistics(userId, true);
    }

    @Override
    public void onFail(int errCode, String msg) {
        IydLog.i("XGIA", "1 errcode=" + errCode);
        IydLog.i("XGIA", "1 errmsg =" + msg);
        IydLog.logVerbose("xinge 1 errcode=" + errCode);

        action.retryInitXinGe(userId, XinGeInitAction.RETRY_COUNT);
    }
}
