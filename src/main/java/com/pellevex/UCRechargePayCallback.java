package com.pellevex;

import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.ToastUtil;

/**
 * Receives the pay list fetched by UCRechargeAction.getPayDataFromNet.
 */
class UCRechargePayCallback implements PayCallback {

    final UCRechargeAction ucRechargeAction;
    final PayEntryEvent rechargeEvent;
    final String vouchersData;

    UCRechargePayCallback(UCRechargeAction ucRechargeAction, PayEntryEvent rechargeEvent, String vouchersData) {
        this.ucRechargeAction = ucRechargeAction;
        this.rechargeEvent = rechargeEvent;
        this.vouchersData = vouchersData;
    }

    @Override
    public void onPayResult(String payResult, String rechargeData) {
        // An empty payResult means failure. A type 2 event is posted and the recharge screen is not
        // opened.
        if (TextUtils.isEmpty(payResult)) {
            ToastUtil.showShortToast(ucRechargeAction.mIydApp, ucRechargeAction.mIydApp.getString(StringRes.str_common_data_error));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            ucRechargeAction.mEventBus.post(payEntryEvent);
            ToastUtil.showShortToast(ucRechargeAction.mIydApp, ucRechargeAction.mIydApp.getString(StringRes.str_common_data_error));
        } else {
            ucRechargeAction.printTime("计费获取成功并处理");
            // rechargeData is passed on. pull is true because this data came from the network.
            ucRechargeAction.entryUC(rechargeData, rechargeEvent, vouchersData, true);
        }
    }
}
