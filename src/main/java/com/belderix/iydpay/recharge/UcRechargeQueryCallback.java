/*
 * Callback for the pull-refresh coupon request. On success with flag 1, the activity's vouchers
 * are replaced by the parsed list. Every outcome, whether failure, unparsable content or another
 * flag, ends with requestData(true, null), so a recharge data reload always follows.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import org.json.JSONObject;

class UcRechargeQueryCallback extends RequestCallback {

    final ScrollRefreshListener listener;

    UcRechargeQueryCallback(ScrollRefreshListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        VoucherUtil.printLog("Ucrecharge onFailure");
        listener.activity.requestData(true, null);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        VoucherUtil.printLog("Ucrecharge onSuccess s=" + content);
        try {
            JSONObject json = new JSONObject(content);
            int flag = json.optInt("flag");
            // Any other flag value leaves the existing vouchers unchanged.
            if (flag == 1) {
                List<VouchersData> list = VoucherUtil.parseServerVoucherList(content);
                // clear then addAll refills the same list object that the activity holds, rather
                // than assigning a new list.
                listener.activity.vouchers.clear();
                listener.activity.vouchers.addAll(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Because this is in finally, the reload still runs when parsing throws.
            listener.activity.requestData(true, null);
        }
    }
}
