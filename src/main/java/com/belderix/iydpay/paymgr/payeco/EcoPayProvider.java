/*
 * Routes the PayHandler and PayPlugin calls for the Eco channel to helper classes: pay goes to
 * EcoInit, startPay to EcoSdkPay and handlePayEnd to EcoResultHandler. startPay stores
 * transferData as orderId, so handlePayEnd must follow startPay on the same instance for the
 * result broadcast to carry that id.
 */
package com.belderix.iydpay.paymgr.payeco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.PayPlugin;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.Map;

public class EcoPayProvider implements PayHandler,PayPlugin {
    /**
     * Set only by startPay; it stays null until then and is passed to the result handler as its
     * transfer data.
     */
    private String orderId;

    @Override
    public Map<String, String> getPayParams() {
        return new EcoSdkInfo().getSdkParams();
    }

    @Override
    public  void  pay(Activity activity,String data){
        new EcoInit().startPayment(activity,data);
    }

    @Override
    public void startPay(Activity activity, String data, String transferData,Bundle bundle) {
        this.orderId = transferData;
        new EcoSdkPay().pay((IydBaseActivity) activity,data,transferData);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPayEvent(Activity activity, String data) {

    }

    @Override
    public void handlePayEnd(IydBaseActivity activity,Intent intentInfo){
        new EcoResultHandler().handleEcoResult(activity,intentInfo,orderId);
    }
}
