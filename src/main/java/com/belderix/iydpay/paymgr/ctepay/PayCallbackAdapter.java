/*
 * Maps each CtePay result code to one status broadcast that carries the helper's transfer data.
 */
package com.belderix.iydpay.paymgr.ctepay;

import android.content.Intent;

import com.tyonline.callback.CtePayCallBack;

/**
 * Turns CtePay SDK result codes into broadcasts on cn.velvinor.paymgr.action, limited to this app's
 * package.
 */
class PayCallbackAdapter implements CtePayCallBack {
    final CtePayHelper helper;

    PayCallbackAdapter(CtePayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void execute(int code, String error) {
        // Code 0 maps to status 2 and 1005 to status 4; any other code maps to status 3 and adds
        // the SDK's error text.
        switch (code) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("status", 2);
                // transferData and mActivity are read from the helper at callback time, so they
                // are those of the makePayment call that launched the SDK.
                intent.putExtra("transfer_data", helper.transferData);

                intent.setAction("cn.velvinor.paymgr.action");
                intent.setPackage(helper.mActivity.getPackageName());
                helper.mActivity.sendBroadcast(intent);
                break;
            case 1005:
                // The intent variable declared in case 0 stays in scope for the later cases, so it
                // is reassigned here, not declared again.
                intent = new Intent();
                intent.putExtra("status", 4);
                intent.putExtra("transfer_data", helper.transferData);
                intent.setAction("cn.velvinor.paymgr.action");
                intent.setPackage(helper.mActivity.getPackageName());
                helper.mActivity.sendBroadcast(intent);
                break;
            default:
                intent = new Intent();
                intent.putExtra("status", 3);
                intent.putExtra("transfer_data", helper.transferData);
                intent.putExtra("error", error);
                intent.setAction("cn.velvinor.paymgr.action");
                intent.setPackage(helper.mActivity.getPackageName());
                helper.mActivity.sendBroadcast(intent);
                break;
        }
    }
}
