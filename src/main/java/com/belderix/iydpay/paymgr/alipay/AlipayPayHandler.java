/*
 * Alipay implementation of PayHandler: startPay remembers the transfer data and hands the order to
 * AlipayLauncher, and onPayEvent later reports the SDK reply through AlipayResultSender with that
 * remembered value, so both calls must reach the same handler instance in that order.
 */
package com.belderix.iydpay.paymgr.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.core.IydpayActivity;

import java.util.Map;

/**
 * 支付宝支付处理器
 *
 */
public class AlipayPayHandler implements PayHandler{
    private String transferData;

    @Override
    public void pay(Activity activity, String data) {
        // Stamps the shared start time on IydpayActivity before AlipayStarter takes over.
        IydpayActivity.payStartTime = System.currentTimeMillis();
        new AlipayStarter().start(activity, data);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data) {
    }

    @Override
    public Map<String, String> getPayParams() {
        ParamsProvider provider = new ParamsProvider();
        return provider.getParams();
    }

    @Override
    public void startPay(Activity activity, String productId, String productType, Bundle payParam) {
        // Kept in a field because onPayEvent receives only the SDK reply and still needs this
        // value.
        this.transferData = productType;
        AlipayLauncher launcher = new AlipayLauncher();
        launcher.launchPay(activity, productId, productType);
    }

    @Override
    public void onPayEvent(Activity activity, String data) {
        AlipayResultSender sender = new AlipayResultSender();
        sender.sendResult(data, transferData, activity);
    }
}
