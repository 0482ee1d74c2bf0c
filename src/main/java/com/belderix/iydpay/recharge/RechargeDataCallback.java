/*
 * Receives the result of loading recharge data. It stores the raw recharge data on the activity,
 * sets the pending flag and schedules the pull-to-refresh view to stop. It then shows a data-error
 * toast when propDataResult is null, or wraps it in a BookEvent posted on the activity's event
 * bus.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.order.BookEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;

class RechargeDataCallback implements PayCallback {

    final RechargeWarmActivity activity;

    RechargeDataCallback(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onPayResult(String propDataResult, String rechargeData) {
        // Only the scroll refresh is posted to the UI thread, after the fields it reads are set
        // on the calling thread.
        activity.rechargeData = rechargeData;
        activity.dataPending = true;
        activity.runOnUiThread(new ResultRefreshRunnable(this));
        if (propDataResult == null) {
            ToastUtil.showShortToast(activity.getApplication(),
                    activity.getString(AppResources.StringRes.str_common_data_error));
        } else {
            BookEvent bookEvent = new BookEvent(propDataResult);
            activity.mEvent.post(bookEvent);
            // Outside quick-recharge mode, a non-null result also clears
            // IydBaseApplication.debugFlag.
            if (!activity.isRechargeQuick) {
                IydBaseApplication.debugFlag = false;
            }
        }
    }
}
