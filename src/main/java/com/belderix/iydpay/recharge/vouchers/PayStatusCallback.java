package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;

/**
 * Result callback for the outbound pay request.  Posts a
 * {@link DismissTask} to the UI thread, forwards the raw response to
 * {@link VouchersRechargeActivity#handleResponse}, shows a toast when
 * there is no response and otherwise clears
 * {@link IydBaseApplication#debugFlag} for non-quick recharges.
 */
class PayStatusCallback implements PayCallback {

    final VouchersRechargeActivity activity;

    PayStatusCallback(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onPayResult(String response, String extra) {
        // The dismiss task is posted to the UI thread, so it may run after the lines below.
        activity.runOnUiThread(new DismissTask(this));
        // Setting payButtonPending lets the balance callbacks re-enable the pay button when the
        // balance query finishes.
        activity.isDataLoaded = true;
        // handleResponse runs even for a null response; the toast below is shown after it.
        activity.onRechargeDataLoaded(response);
        if (response == null) {
            ToastUtil.showShortToast(activity.getApplication(),
                    activity.getString(AppResources.StringRes.str_common_data_error));
        } else {
            if (!activity.rechargeQuick) {
                // The refresh-pending flag is cleared only for non-quick recharges that got a
                // response.
                IydBaseApplication.debugFlag = false;
            }
        }
    }
}
