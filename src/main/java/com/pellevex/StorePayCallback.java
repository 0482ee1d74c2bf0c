/*
 * Turns the order-creation reply for StorePayAction into either an error or a screen to open. An
 * empty body, a flag other than 1, a parse exception or a network failure each show the common
 * data-error toast and post an unsuccessful JsonEvent. On success it builds a bundle holding the
 * raw reply and the request's JSON. It posts a successful JsonEvent with that bundle, then an
 * OpenActivityEvent for the result screen or the pay screen.
 */
package com.pellevex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.payment.JsonEvent;
import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.recharge.store.StorePayActivity;
import com.belderix.iydpay.recharge.store.StoreResultActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class StorePayCallback extends RequestCallback {

    final StorePayAction storePayAction;
    /**
     * The original request. StorePayAction sends the request only when this event's jsonData is
     * non-null, and pCodeData below depends on that.
     */
    final JsonEvent payEvent;

    StorePayCallback(StorePayAction storePayAction, JsonEvent payEvent) {
        this.storePayAction = storePayAction;
        this.payEvent = payEvent;
    }

    @Override
    public void onSuccess(int statutsCode, Headers response, String s) {
        IydLog.i("StorePayAction", "responseMsg=" + s);
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShortToast(storePayAction.mIydApp, storePayAction.mIydApp.getString(StringRes.str_common_data_error));
            storePayAction.mEventBus.post(new JsonEvent(false, null));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(s);
            int flag = jsonObject.optInt("flag");
            // A missing flag reads as 0 and is treated as a failure.
            if (flag != 1) {
                ToastUtil.showShortToast(storePayAction.mIydApp, storePayAction.mIydApp.getString(StringRes.str_common_data_error));
                storePayAction.mEventBus.post(new JsonEvent(false, null));
                return;
            }

            // optBoolean defaults to false, so a reply without isAutoPay opens the pay screen.
            boolean isAutoPay = jsonObject.optBoolean("isAutoPay");
            JSONObject orderObject = jsonObject.optJSONObject("order");
            String extendedMsg = null;
            if (orderObject != null) {
                // extendedMsg stays null when the reply has no "order" object, and only the
                // auto-pay branch stores it.
                extendedMsg = orderObject.optString("extendedMsg");
            }
            Bundle bundle = new Bundle();
            bundle.putString("data", s);
            bundle.putString("pCodeData", payEvent.jsonData.toString());
            Intent intent = new Intent();
            // Auto-pay goes straight to StoreResultActivity with resultcode 1 and an estimated
            // result time of 5. Otherwise StorePayActivity opens with only data and pCodeData.
            if (isAutoPay) {
                bundle.putString("extendedMsg", extendedMsg);
                bundle.putInt("estimated_result_time", 5);
                bundle.putInt("resultcode", 1);
                intent.setClass(storePayAction.mIydApp, StoreResultActivity.class);
                intent.putExtras(bundle);
            } else {
                intent.setClass(storePayAction.mIydApp, StorePayActivity.class);
                intent.putExtras(bundle);
            }
            // The success event with the bundle is posted before the event that opens the screen.
            storePayAction.mEventBus.post(new JsonEvent(true, bundle));
            storePayAction.mEventBus.post(new OpenActivityEvent(payEvent.activityClass, intent));
        } catch (Exception e) {
            ToastUtil.showShortToast(storePayAction.mIydApp, storePayAction.mIydApp.getString(StringRes.str_common_data_error));
            storePayAction.mEventBus.post(new JsonEvent(false, null));
        }
    }

    @Override
    public void onFailure(int statutsCode, String errorMsg, Throwable throwable) {
        IydLog.i("StorePayAction", "onFailure statusCode=" + statutsCode + " error=" + errorMsg);
        ToastUtil.showShortToast(storePayAction.mIydApp, storePayAction.mIydApp.getString(StringRes.str_common_data_error));
        storePayAction.mEventBus.post(new JsonEvent(false, null));
    }
}
