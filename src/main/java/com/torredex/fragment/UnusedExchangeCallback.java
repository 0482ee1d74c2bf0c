/*
 * Handles the reply to an exchange request. A network failure posts MSG_LOAD_FAILED. A flag of 0
 * shows the server's msg and posts MSG_EXCHANGE_FAILED. A flag of 1 posts CODE_SUCCESS, sets
 * needsReload and shows a success toast.
 */
package com.torredex.fragment;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnusedExchangeCallback extends RequestCallback{

    final CouponWarmUnusedFragment fragment;
    UnusedExchangeCallback(CouponWarmUnusedFragment couponwarmunusedfragment) {
        super();
        this.fragment = couponwarmunusedfragment;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        VoucherUtil.printLog(CouponWarmUnusedFragment.class.getSimpleName() + "error=" + error);
        fragment.handler.sendEmptyMessage(fragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int i, okhttp3.Headers response, String content) {
        VoucherUtil.printLog(CouponWarmUnusedFragment.class.getSimpleName() + "s=" + content);
        try {
            JSONObject jsonobject = new JSONObject(content);
            // optInt gives 0 when flag is missing or not a number, so such replies count as failed
            // exchanges.
            i = jsonobject.optInt("flag");
            String msg = jsonobject.optString("msg");
            // Any other flag, or content that is not valid JSON, posts no message.
            if(i == 0){
                ToastUtil.showShortToast(fragment.app, msg);
                fragment.handler.sendEmptyMessage(fragment.MSG_EXCHANGE_FAILED);
            }else if(i == 1){
                fragment.handler.sendEmptyMessage(fragment.CODE_SUCCESS);
                // Makes the follow-up loadUnusedCoupons skip its loading message.
                fragment.needsReload = true;
                ToastUtil.showShortToast(fragment.app, "兑换成功");
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
