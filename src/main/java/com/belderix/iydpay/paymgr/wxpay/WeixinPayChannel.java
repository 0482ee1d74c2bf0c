/*
 * Routes PayHandler calls to the Weixin classes. pay checks that the app is installed, startPay
 * stores transferData and starts the H5 payment, and onActivityResult passes that stored
 * transferData to WeixinResultHandler. A new helper object is created for each call, and only
 * transferData is kept between calls.
 */
package com.belderix.iydpay.paymgr.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;

import java.util.Map;

/**
 * 使用微信第三方时调用这个类
 */
public class WeixinPayChannel implements PayHandler {

    private String transferData;

    @Override
    public void pay(Activity context, String payData) {
        new WeixinPay().startPay(context, payData);
    }

    @Override
    public void onPayEvent(Activity context, String payData) {

    }

    @Override
    public void startPay(Activity context, String payData, String transferData, Bundle bundle) {
        this.transferData = transferData;
        new WeixinH5Pay().pay(context, payData, transferData);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
        new WeixinResultHandler().handleResult(context, requestCode, resultCode, intent, transferData);
    }

    @Override
    public Map<String, String> getPayParams() {
        return new ExtrasProvider().getExtras();
    }


}
