/*
 * Callback of the payment-list request made in StorePayActivity.showRechargeList.
 */
package com.belderix.iydpay.recharge.store;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;

/**
 * Payment list of a store order: once it is loaded a channel can be paid; a failure is told to
 * the user.
 */
class StorePayListCallback implements PayCallback {
    final StorePayActivity activity;

    StorePayListCallback(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String data, String extra) {
        // Only a null answer is acted on, with the data-error toast; any other answer and the
        // extra are ignored here.
        if (data == null) {
            ToastUtil.showShortToast(activity.getApplication(), activity.getString(R.string.str_common_data_error));
        }
    }
}
