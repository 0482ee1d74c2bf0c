/*
 * Runnable that, when run, reports a pay finish of -1 to its activity unless the activity's
 * qqPayReturned flag is already set.
 */
package com.belderix.iydpay.paymgr.newpay;

class DelayedResumeTask implements Runnable {

  final DirectPayActivity activity;

  DelayedResumeTask(DirectPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.log("onResume PAY_QQ");
    if (!activity.qqPayReturned) {
      activity.log("onResume PAY_QQ 1111");
      activity.notifyPayFinish(-1);
    }
  }
}
