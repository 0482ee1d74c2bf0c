/*
 * Completes the check step before payment. Every outcome calls the task's startIydPay with the
 * stored order and key. A voucher JSON string is passed only when the response parses and its flag
 * is 1; a network failure, any other flag or any exception passes null.
 */
package com.belderix.iyd.pellevex.order;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;

import cn.velvinor.order.OrderResult;

import okhttp3.Headers;

import org.json.JSONObject;

class OrderCheckCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;
    final OrderResult orderInfo;
    final String orderKey;

    OrderCheckCallback(BookOrderAction.OrderOperate task, OrderResult orderInfo, String orderKey) {
        this.task = task;
        this.orderInfo = orderInfo;
        this.orderKey = orderKey;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.startIydPay(orderInfo, orderKey, null);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        try {
            JSONObject dataJson = new JSONObject(rawResult);
            int flag = dataJson.optInt("flag");
            long now_time = dataJson.optLong("now_time");
            int nums = dataJson.optInt("nums");
            String msg = dataJson.optString("msg");
            // optInt gives 0 when flag is absent, so a missing flag also takes the null-voucher
            // path.
            if (flag == 1) {
                String voucherInfo = VoucherUtil.listToJson(VoucherUtil.parseServerVoucherList(rawResult));
                task.startIydPay(orderInfo, orderKey, voucherInfo);
            } else {
                task.startIydPay(orderInfo, orderKey, null);
            }
        } catch (Exception e) {
            task.startIydPay(orderInfo, orderKey, null);
        }
    }

}
