/*
 * Background thread that waits, then posts a JSON job to the pay manager's request URL; failures
 * reach the activity handler as message 302 with the job.
 */
package com.belderix.iydpay.paymgr.core;

import org.json.JSONObject;

class NotifyThread extends Thread {

    final int delaySeconds;
    final JSONObject job;
    final IydpayActivity activity;

    NotifyThread(IydpayActivity activity, int delaySeconds, JSONObject job) {
        this.activity = activity;
        this.delaySeconds = delaySeconds;
        this.job = job;
    }

    @Override
    public void run() {
        // The loop runs delaySeconds + 1 times, so a delay of 0 still waits one second and 5 waits
        // six; an interrupt is printed and the loop goes on.
        for (int i = 0; i <= delaySeconds; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        activity.logInfo("iydpay.getNotityUrl()=" + activity.payManager.getRequestUrl());
        activity.logInfo("job=" + job);

        // A false return means the post was not started and sends 302 at once; otherwise
        // SmsNotifyCallback reports the outcome.
        if (!IydpayActivity.postNotifyUrl(activity, activity.payManager.getRequestUrl(), job, new SmsNotifyCallback(this))) {
            activity.handler.obtainMessage(302, job).sendToTarget();
        }
    }
}
