/*
 * Shows a long toast asking the user to install the Weixin app. WeixinPay posts it to the UI
 * thread, and the activity must be an IydBaseActivity.
 */
package com.belderix.iydpay.paymgr.wxpay;

import android.app.Activity;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

class WeixinInstallPrompt implements Runnable {
    final WeixinPay owner;
    final Activity activity;


    WeixinInstallPrompt(WeixinPay owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;

    }

    @Override
    public void run() {
        ToastUtil.showLongToast(((IydBaseActivity) activity).getApplication(), "请先安装微信");
    }
}
