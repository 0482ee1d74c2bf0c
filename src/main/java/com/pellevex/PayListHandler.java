/*
 * Turns the server's pay-list reply into the launch of a member recharge screen, or into a failure
 * result. openVipJsAction creates one handler per request and gives it the PayRequestEvent that
 * started the request. Every path posts a single new PayRequestEvent on the action's event bus: 2
 * for failure and 1 for success, matching that class's status constants.
 */
package com.pellevex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeActivityMember;
import com.belderix.iydpay.recharge.member.RechargeNewMemberActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class PayListHandler extends RequestCallback {
    final openVipJsAction action;
    final PayRequestEvent event;

    PayListHandler(openVipJsAction action, PayRequestEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int status, String strMsg, Throwable
            e) {
        // Network or HTTP failures show a generic data-error toast and post status 2 with no
        // intent.
        ToastUtil.showShortToast(this.action.mIydApp, this.action.mIydApp
                .getString(AppResources.StringRes.str_common_data_error));
        this.action.mEventBus.post(new PayRequestEvent(2));
    }

    @Override
    public void onSuccess(int status, Headers response, String strData) {
        // An empty or null body is handled like a request failure, so the caller still gets a
        // result event.
        if (TextUtils.isEmpty(strData)) {
            ToastUtil.showShortToast(this.action.mIydApp, this.action
                    .mIydApp.getString(AppResources.StringRes.str_common_data_error));
            this.action.mEventBus.post(new PayRequestEvent(2));
            return;
        }
        // Reading rechargeInfo.css_style is best effort. If the JSON is malformed or either key is
        // absent, the exception is caught and RechargeConfig keeps the style it already held, so
        // the screen is still chosen below.
        try {
            String cssStyle = new JSONObject(strData).getJSONObject("rechargeInfo").getString("css_style");
            Log.e("devuser", "openVipJsAction cssStryle=" + cssStyle);
            RechargeConfig.setMemberRechargeStyle(cssStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle data = new Bundle();
        data.putString("type", this.event.type);
        data.putString("pcode", this.event.extra);
        data.putString("data", strData);
        // The style is read back from RechargeConfig rather than taken from the parsed string. A
        // value of 0 selects RechargeActivityMember and any other value selects
        // RechargeNewMemberActivity; for example, a stored style of 1 opens the new member screen.
        int style = RechargeConfig.getMemberRechargeStyle(this.action.mIydApp);
        data.putInt("style", style);
        Intent intent = new Intent();
        if (style == 0) {
            intent.setClass(this.action.mIydApp, RechargeActivityMember.class);
        } else {
            intent.setClass(this.action.mIydApp, RechargeNewMemberActivity.class);
        }
        if (!TextUtils.isEmpty(this.event.reference)) {
            this.action.mIydApp.setRef(this.event.reference);
        }
        intent.putExtras(data);
        // With showBar, the intent is opened through an OpenActivityEvent tied to the requesting
        // activity class, and the success event carries no intent. Otherwise the success event
        // carries the intent for its receiver to start.
        if (this.event.showBar) {
            this.action.mEventBus.post(new OpenActivityEvent(this.event
                    .activityClass, intent));
            this.action.mEventBus.post(new PayRequestEvent(1));
            return;
        }
        this.action.mEventBus.post(new PayRequestEvent(1, intent));
    }
}
