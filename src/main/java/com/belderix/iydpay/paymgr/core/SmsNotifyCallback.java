/*
 * Reports the result of the post made by NotifyThread to the activity handler: message 301 with
 * the response body, or 302 with the original job.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydtools.net.RequestCallback;

class SmsNotifyCallback extends RequestCallback {

    final NotifyThread notifyThread;

    SmsNotifyCallback(NotifyThread notifyThread) {
        this.notifyThread = notifyThread;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // Failure posts 302 with the job, the same message NotifyThread sends when the post cannot
        // be started.
        notifyThread.activity.handler.obtainMessage(302, notifyThread.job).sendToTarget();
        notifyThread.activity.logInfo("send sms notification(" + notifyThread.delaySeconds + " s ): " + notifyThread.job + "\nResult:" + content);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String content) {
        // A success with a null body is treated like a failure.
        if (content == null) {
            notifyThread.activity.handler.obtainMessage(302, notifyThread.job).sendToTarget();
        } else {
            notifyThread.activity.handler.obtainMessage(301, content).sendToTarget();
        }
        // Both paths log the delay, the job and the body after the handler message is sent.
        notifyThread.activity.logInfo("send sms notification(" + notifyThread.delaySeconds + " s ): " + notifyThread.job + "\nResult:" + content);
    }
}
