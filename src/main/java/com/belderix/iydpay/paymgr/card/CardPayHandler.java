/*
 * Card implementation of PayHandler: startPay opens the card input screen through
 * CardInputLauncher, and the host activity's onActivityResult is passed to CardResultHandler to
 * broadcast the outcome.
 */
package com.belderix.iydpay.paymgr.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.Map;

/**
 * 点卡支付处理器
 *
 */
public class CardPayHandler implements PayHandler {

    /**
     * Card payments add no extra pay parameters.
     */
    @Override
    public Map<String, String> getPayParams() {
        return null;
    }

    @Override
    public void pay(Activity activity, String data) {
        PrepaidCardStarter starter = new PrepaidCardStarter();
        starter.start(activity, data);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CardResultHandler handler = new CardResultHandler();
        handler.handleCardResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void startPay(Activity activity, String data, String transferData, Bundle payParam) {
        CardInputLauncher launcher = new CardInputLauncher();
        // The host must be an IydBaseActivity, or this cast throws ClassCastException.
        launcher.openCardInput((IydBaseActivity)activity, data, transferData, payParam);
    }

    /**
     * In this handler card outcomes arrive through onActivityResult, so pay events are ignored.
     */
    @Override
    public void onPayEvent(Activity activity, String data) {
    }

}
