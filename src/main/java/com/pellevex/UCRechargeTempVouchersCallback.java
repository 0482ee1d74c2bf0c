/*
 * Turns the coupon-list reply into a JSON string of coupons and continues UCRechargeActionTemp's
 * flow. If the request carried recharge info, entryUC opens the screen directly; otherwise
 * getPayDataFromNet fetches pay data first. A flag other than 1, a parse exception or a network
 * failure still continues the same way, with null coupon data.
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

class UCRechargeTempVouchersCallback extends RequestCallback {

    final UCRechargeActionTemp tempRechargeAction;
    final String rechargeInfo;
    final PayEntryEvent rechargeEvent;

    UCRechargeTempVouchersCallback(UCRechargeActionTemp tempRechargeAction, String rechargeInfo, PayEntryEvent rechargeEvent) {
        this.tempRechargeAction = tempRechargeAction;
        this.rechargeInfo = rechargeInfo;
        this.rechargeEvent = rechargeEvent;
    }

    @Override
    public void onSuccess(int statutsCode, Headers response, String s) {
        VoucherUtil.printLog("Ucrecharge onSuccess s=" + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int flag = jsonObject.optInt("flag");
            long nowTime = jsonObject.optLong("now_time");
            int nums = jsonObject.optInt("nums");
            String msg = jsonObject.optString("msg");

            String voucherslistStr = null;

            // Only a flag of 1 produces coupon JSON. A missing flag reads as 0 and leaves the JSON
            // null.
            if (flag == 1) {
                List<VouchersData> serverVouchersList = VoucherUtil.parseServerVoucherList(s);
                voucherslistStr = VoucherUtil.listToJson(serverVouchersList);
            }

            // A null or empty rechargeInfo means the event bundle held none, so pay data must be
            // fetched.
            if (TextUtils.isEmpty(rechargeInfo)) {
                tempRechargeAction.getPayDataFromNet(rechargeEvent, voucherslistStr);
            } else {
                tempRechargeAction.entryUC(rechargeInfo, rechargeEvent, voucherslistStr);
            }
        } catch (Exception e) {
            if (TextUtils.isEmpty(rechargeInfo)) {
                tempRechargeAction.getPayDataFromNet(rechargeEvent, null);
            } else {
                tempRechargeAction.entryUC(rechargeInfo, rechargeEvent, null);
            }
        }
    }

    @Override
    public void onFailure(int statutsCode, String errorMsg, Throwable throwable) {
        // A network failure also continues, with null coupon data.
        VoucherUtil.printLog("Ucrecharge onFailure");
        if (TextUtils.isEmpty(rechargeInfo)) {
            tempRechargeAction.getPayDataFromNet(rechargeEvent, null);
        } else {
            tempRechargeAction.entryUC(rechargeInfo, rechargeEvent, null);
        }
    }
}
