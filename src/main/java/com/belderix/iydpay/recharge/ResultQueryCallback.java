/*
 * Callback for the order-status query of the result screen. On success it sets resultcode and the
 * tip texts from the reply, then posts 524546 to the activity's handler so the screen redraws. On
 * failure it posts 524547 instead. When payStatus is 1 it also saves membership info from
 * subscribeInfo and posts a SubscribeChangedEvent with the subscription state.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydpay.R;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

class ResultQueryCallback extends RequestCallback {

    final RechargeActivityResult resultActivity;

    ResultQueryCallback(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onFailure(int what, String response, Throwable error) {
        IydLog.i("RechargeActivityResult getQueryResult onFailure");
        resultActivity.handler.sendEmptyMessage(524547);
        resultActivity.tip1 = "支付失败";
    }

    @Override
    public void onSuccess(int what, okhttp3.Headers header, String responseMsg) {
        try {
            IydLog.i("RechargeActivityResult getQueryResult onSuccess responseMsg = " + responseMsg);
            if (responseMsg != null) {
                JSONObject obj = new JSONObject(responseMsg);
                // tip2 is set before the order is read, so a reply with "msg" but no "order" keeps
                // the msg and then falls into the waiting result in catch.
                resultActivity.tip2 = obj.getString("msg");
                // payStatus 1 gives resultcode 524549 with a success tip, 0 gives 524550 with the
                // wait text, and any other value gives 524551 with the failure tip.
                int payStatus = obj.getJSONObject("order").getInt("payStatus");
                if (payStatus == 1) {
                    resultActivity.resultcode = 524549;
                    resultActivity.tip1 = "支付成功";
                    JSONObject subInfo = obj.getJSONObject("subscribeInfo");
                    int subStatus = subInfo.getInt("subStatus");
                    SubscribeInfo info = new SubscribeInfo();
                    // Only subStatus 1 reads the dates. Any other value saves a non-subscription
                    // with all times set to 0.
                    if (subStatus == 1) {
                        long expireDate = subInfo.getLong("expireDate");
                        long timestamp = subInfo.getLong("timestamp");
                        long currentTimeStamp = subInfo.getLong("currentDate");
                        info.subscription = true;
                        info.serverCurrentTime = currentTimeStamp;
                        info.serverCurrentTime = timestamp;
                        info.endDate = expireDate;
                        resultActivity.mEvent.post(new SubscribeChangedEvent(true));
                    } else {
                        info.subscription = false;
                        info.endDate = 0;
                        info.serverCurrentTime = 0;
                        info.serverCurrentTime = 0;
                        resultActivity.mEvent.post(new SubscribeChangedEvent(false));
                    }
                    MemberUtils.saveMemberInfo(info);
                } else if (payStatus == 0) {
                    resultActivity.resultcode = 524550;
                    resultActivity.tip1 = resultActivity.getString(R.string.str_pay_wait_info);
                } else {
                    resultActivity.resultcode = 524551;
                    resultActivity.tip1 = "支付失败";
                }

            }
        } catch (Exception e) {
            resultActivity.resultcode = 524550;
            resultActivity.tip1 = resultActivity.getString(R.string.str_pay_wait_info);
        }
        // This runs on every success path. A null reply reaches it directly, leaving resultcode
        // and the tips as they were before the redraw.
        resultActivity.handler.sendEmptyMessage(524546);
    }

}
