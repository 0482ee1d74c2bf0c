/*
 * Handles the reply to a coupon exchange request for CouponUnusedFragment and reports the result
 * to its handler. A transport failure sends 1000, flag 0 sends 4000 and flag 1 sends 5000.
 */
package com.torredex.fragment;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UnusedCouponExchangeCallback extends RequestCallback {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponExchangeCallback(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        VoucherUtil.printLog(CouponUnusedFragment.class.getSimpleName() + "error=" + s);
        unusedFragment.handler.sendEmptyMessage(1000);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        VoucherUtil.printLog(CouponUnusedFragment.class.getSimpleName() + "s=" + s);
        try {
            JSONObject json = new JSONObject(s);
            int flag = json.optInt("flag");
            String msg = json.optString("msg");
            // Flag 0 shows the server's msg as a toast. A missing flag also reads as 0 through
            // optInt and takes this branch.
            if (flag == 0) {
                ToastUtil.showShortToast(unusedFragment.app, msg);
                unusedFragment.handler.sendEmptyMessage(4000);
            } else if (flag == 1) {
                unusedFragment.handler.sendEmptyMessage(5000);
                // Set only after 5000 has been queued, and a success toast follows it.
                unusedFragment.suppressLoading = true;
                ToastUtil.showShortToast(unusedFragment.app, "兑换成功");
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the trace and sends no handler message. Flags other than
            // 0 or 1 also end without a message.
            e.printStackTrace();
        }
    }
}
