/*
 * Handles the outcome of a retried registration. Either outcome reports statistics for the task's
 * user, and a failure also schedules the next attempt with the count lowered by one. The attempt
 * number in log lines comes from getOrderNumber.
 */
package com.belderix.iyd.pellevex.xinge;

import com.belderix.iydtools.utils.IydLog;
import com.belderix.xingepush.PushCallback;

class RetryRegisterCallback implements PushCallback {

    final DelayedRegisterTask task;

    RetryRegisterCallback(DelayedRegisterTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        IydLog.i("XGIA", "77777777777");

        IydLog.logVerbose("xinge" + task.action.getOrderNumber(task.retryCount) + "register success");

        task.action.sendStatistics(task.userId, true);
    }

    @Override
    public void onFail(int errCode, String msg) {
        IydLog.i("XGIA", task.action.getOrderNumber(task.retryCount) + " errcode=" + errCode);
        IydLog.i("XGIA", task.action.getOrderNumber(task.retryCount) + " errmsg =" + msg);
        IydLog.logVerbose("xinge" + task.action.getOrderNumber(task.retryCount) + " errcode=" + errCode);
        task.action.sendStatistics(task.userId, false);
        // Lowering the count bounds the chain: retryInitXinGe does nothing once the count is no
        // longer positive. Tasks therefore run with counts 5, 4, 3, 2 and 1, so at most five
        // retries follow the first attempt.
        task.action.retryInitXinGe(task.userId, (task.retryCount - 1));
    }
}
