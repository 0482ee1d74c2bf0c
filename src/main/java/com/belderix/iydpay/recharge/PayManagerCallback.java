/*
 * PayCallback for the pay manager. On each result it ends the refresh animation, stores the
 * receipt, marks the recharge data as loaded and parses paymentData.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;

class PayManagerCallback implements PayCallback {

    final RechargeNewActivity activity;

    PayManagerCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String paymentData, String receipt) {
        // runOnUiThread lets this callback run from any thread while the view change still happens
        // on the UI thread.
        activity.runOnUiThread(new DismissPayRunnable(this));
        activity.rechargeDataJson = receipt;
        activity.dataLoaded = true;
        activity.parseRechargeData(paymentData);
        // A null paymentData is still passed to parseRechargeData first and then reported with a
        // data-error toast. A non-null result outside quick mode clears the global debugFlag.
        if (paymentData == null) {
            ToastUtil.showShortToast(activity.getApplication(), activity.getString(AppResources.StringRes.str_common_data_error));
        } else if (!activity.rechargeQuick) {
            IydBaseApplication.debugFlag = false;
        }
    }
}
