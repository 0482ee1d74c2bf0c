package com.pellevex;

import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;

/**
 * Receives the pay list fetched by UCRechargeActionTemp.getPayDataFromNet.
 */
class UCRechargeTempPayCallback implements PayCallback {

    final UCRechargeActionTemp tempRechargeAction;
    final PayEntryEvent rechargeEvent;
    final String vouchersData;

    UCRechargeTempPayCallback(UCRechargeActionTemp tempRechargeAction, PayEntryEvent rechargeEvent, String vouchersData) {
        this.tempRechargeAction = tempRechargeAction;
        this.rechargeEvent = rechargeEvent;
        this.vouchersData = vouchersData;
    }

    @Override
    public void onPayResult(String data, String extra) {
        // An empty data means failure. A type 2 event is posted and the recharge screen is not
        // opened.
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showShortToast(tempRechargeAction.mIydApp, tempRechargeAction.mIydApp.getString(StringRes.str_common_data_error));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            tempRechargeAction.mEventBus.post(payEntryEvent);
            ToastUtil.showShortToast(tempRechargeAction.mIydApp, tempRechargeAction.mIydApp.getString(StringRes.str_common_data_error));
        } else {
            // data itself becomes the recharge data, and extra is not used here.
            tempRechargeAction.entryUC(data, rechargeEvent, vouchersData);
        }
    }
}
