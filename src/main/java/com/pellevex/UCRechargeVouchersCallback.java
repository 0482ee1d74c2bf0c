/*
 * Turns the unused-coupon reply into a JSON string and continues UCRechargeAction's flow. With
 * recharge info from the event bundle it calls entryUC with pull false. Without it,
 * getPayDataFromNet fetches pay data first. A flag other than 1, a parse exception or a network
 * failure continues the same way, with null coupon data.
 */
package com.pellevex;

import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

class UCRechargeVouchersCallback extends RequestCallback {

    final UCRechargeAction ucRechargeAction;
    final String rechargeInfo;
    final PayEntryEvent rechargeEvent;

    UCRechargeVouchersCallback(UCRechargeAction ucRechargeAction, String rechargeInfo, PayEntryEvent rechargeEvent) {
        this.ucRechargeAction = ucRechargeAction;
        this.rechargeInfo = rechargeInfo;
        this.rechargeEvent = rechargeEvent;
    }

    @Override
    public void onSuccess(int statutsCode, Headers response, String s) {

        // Logs the time since the request started in UCRechargeAction; the next printTime measures
        // the parsing below.
        ucRechargeAction.printTime("代金券成功");

        VoucherUtil.printLog("Ucrecharge onSuccess s=" + s);

        try {
            JSONObject jsonObject = new JSONObject(s);
            int flag = jsonObject.optInt("flag");
            long nowTime = jsonObject.optLong("now_time");
            int nums = jsonObject.optInt("nums");
            String msg = jsonObject.optString("msg");

            String voucherslistStr = null;
            // Only a flag of 1 produces coupon JSON. A missing flag reads as 0 and leaves it null.
            if (flag == 1) {
                List<VouchersData> serverVouchersList = VoucherUtil.parseServerVoucherList(s);
                voucherslistStr = VoucherUtil.listToJson(serverVouchersList);
            }

            VoucherUtil.printLog("Ucrecharge onSuccess voucherslistStr=" + voucherslistStr);

            ucRechargeAction.printTime("代金券处理");

            // A null or empty rechargeInfo means the event bundle held none, so pay data must come
            // from the network.
            if (TextUtils.isEmpty(rechargeInfo)) {
                ucRechargeAction.getPayDataFromNet(rechargeEvent, voucherslistStr);
            } else {
                // pull is false because the recharge data came from the event bundle, not from a
                // network fetch.
                ucRechargeAction.entryUC(rechargeInfo, rechargeEvent, voucherslistStr, false);
            }
        } catch (Exception e) {
            if (TextUtils.isEmpty(rechargeInfo)) {
                ucRechargeAction.getPayDataFromNet(rechargeEvent, null);
            } else {
                ucRechargeAction.entryUC(rechargeInfo, rechargeEvent, null, false);
            }
        }
    }

    @Override
    public void onFailure(int statutsCode, String errorMsg, Throwable throwable) {

        // Logs the elapsed time even on failure, and the flow then continues without coupons.
        ucRechargeAction.printTime("代金券错误");

        VoucherUtil.printLog("Ucrecharge onFailure");
        if (TextUtils.isEmpty(rechargeInfo)) {
            ucRechargeAction.getPayDataFromNet(rechargeEvent, null);
        } else {
            ucRechargeAction.entryUC(rechargeInfo, rechargeEvent, null, false);
        }

    }
}
