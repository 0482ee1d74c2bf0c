/*
 * Handles the answer to the order status query on the recharge result screen. On success it parses
 * the JSON body and sets the activity's result code and message from order.payStatus. For a paid
 * order it also saves the subscription state and posts a SubscribeChangedEvent. Both outcomes end
 * by sending a message code to the activity's queryHandler, which then acts on the fields set
 * here.
 */
package com.belderix.iydpay.recharge.member;

import android.util.Log;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.MemberUtils;

import okhttp3.Headers;

import org.json.JSONObject;

class QueryResultCallback extends RequestCallback {
    final RechargeMemberResultActivity activity;

    QueryResultCallback(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onFailure(int i, String str, Throwable th) {
        IydLog.i("RechargeActivityResult getQueryResult onFailure");
        // The handler message is sent before resultMessage is set, and resultcode is left as it
        // was.
        this.activity.queryHandler.sendEmptyMessage(524547);
        this.activity.resultMessage = this.activity.getString(AppResources.StringRes.str_pay_recharge_fail);
    }

    @Override
    public void onSuccess(int i, Headers response, String str) {
        try {
            IydLog.i("RechargeActivityResult getQueryResult onSuccess responseMsg = " + str);
            // A null body skips parsing, so resultcode and both messages keep their earlier values
            // when the handler message is sent.
            if (str != null) {
                JSONObject jSONObject = new JSONObject(str);
                this.activity.serverMessage = jSONObject.getString("msg");
                int i2 = jSONObject.getJSONObject("order").getInt("payStatus");
                // payStatus 1 is treated as paid, 0 as still pending and any other value as
                // failed, and each case sets its own result code.
                if (i2 == 1) {
                    this.activity.resultcode = 524549;
                    this.activity.resultMessage = this.activity.getString(AppResources.StringRes.str_pay_recharge_success);
                    JSONObject jSONObject2 = jSONObject.getJSONObject("subscribeInfo");
                    int i3 = jSONObject2.getInt("subStatus");
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    Log.e("yuanxzh", "subStatus = " + i3);
                    // With subStatus 1, the server's expiry and time fields are copied into the
                    // SubscribeInfo and a subscribed event is posted; any other value saves a
                    // zeroed record and posts an unsubscribed event.
                    if (i3 == 1) {
                        long j = jSONObject2.getLong("expireDate");
                        long j3 = jSONObject2.getLong("timestamp");
                        long j2 = jSONObject2.getLong("currentDate");
                        subscribeInfo.subscription = true;
                        subscribeInfo.serverCurrentTime = j2;
                        subscribeInfo.serverCurrentTime = j3;
                        subscribeInfo.endDate = j;
                        Log.e("yuanxzh", "getQueryResult success");
                        this.activity.mEvent.post(new SubscribeChangedEvent(true));
                    } else {
                        subscribeInfo.subscription = false;
                        subscribeInfo.serverCurrentTime = 0;
                        subscribeInfo.endDate = 0;
                        subscribeInfo.serverCurrentTime = 0;
                        Log.e("yuanxzh", "getQueryResult success");
                        this.activity.mEvent.post(new SubscribeChangedEvent(false));
                    }
                    MemberUtils.saveMemberInfo(subscribeInfo);
                } else if (i2 == 0) {
                    this.activity.resultcode = 524550;
                    this.activity.resultMessage = this.activity.getString(AppResources.StringRes.str_pay_wait_info);
                } else {
                    this.activity.resultcode = 524551;
                    this.activity.resultMessage = "支付失败";
                }
            }
        } catch (Exception e) {
            // Any parse error, such as a missing msg, order or subscribeInfo key, is reported in
            // the same way as a pending payment rather than as a failure.
            this.activity.resultcode = 524550;
            this.activity.resultMessage = this.activity.getString(AppResources.StringRes.str_pay_wait_info);
        }
        this.activity.queryHandler.sendEmptyMessage(524546);
    }
}
