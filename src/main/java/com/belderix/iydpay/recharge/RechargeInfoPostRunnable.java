/*
 * Runs on the UI thread. A null body shows the page without info. Otherwise the recharge JSON is
 * parsed, and a further info fetch starts with the activity's helpInfoJson.
 */
package com.belderix.iydpay.recharge;

class RechargeInfoPostRunnable implements Runnable {

    final RechargeInfoCallback callback;
    final String json;

    RechargeInfoPostRunnable(RechargeInfoCallback cb, String s) {
        callback = cb;
        json = s;
    }

    @Override
    public void run() {
        if (json == null) {
            callback.memberActivity.showRechargeInfo(null);
        } else {
            callback.memberActivity.parseRechargeJson(json);
            callback.memberActivity.fetchRechargeInfo(callback.memberActivity.helpInfoJson);
        }
    }
}
