/*
 * Takes the result of a pay-data request made for OpenVourcherRechargeAction. An empty result
 * shows the common data-error toast and posts a PayEntryEvent of type 2. A non-empty result hands
 * the recharge data and the stored request event to that action's entryUC.
 */
package com.pellevex;

import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent2;
import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;

class OpenVoucherPayCallback implements PayCallback {

    /**
     * Supplies the app context for toasts, the event bus for failure events, and entryUC for
     * success.
     */
    final OpenVourcherRechargeAction openVoucherAction;
    /**
     * The request event, kept from construction so that entryUC gets the caller's original event
     * once the asynchronous result arrives.
     */
    final PayRequestEvent2 rechargeEvent;

    OpenVoucherPayCallback(OpenVourcherRechargeAction openVoucherAction, PayRequestEvent2 rechargeEvent) {
        this.openVoucherAction = openVoucherAction;
        this.rechargeEvent = rechargeEvent;
    }

    @Override
    public void onPayResult(String payResult, String rechargeData) {
        // Only payResult is checked, but rechargeData is what entryUC receives. On failure a type 2 event is posted
        // and the recharge screen is not opened.
        if (TextUtils.isEmpty(payResult)) {
            ToastUtil.showShortToast(openVoucherAction.mIydApp, openVoucherAction.mIydApp.getString(StringRes.str_common_data_error));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            openVoucherAction.mEventBus.post(payEntryEvent);
            ToastUtil.showShortToast(openVoucherAction.mIydApp, openVoucherAction.mIydApp.getString(StringRes.str_common_data_error));
            return;
        }
        openVoucherAction.entryUC(rechargeData, rechargeEvent);
    }
}
