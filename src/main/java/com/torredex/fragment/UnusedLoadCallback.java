/*
 * Turns the server's coupon list response into two lists on CouponWarmUnusedFragment, then sends
 * the fragment's handler one of three messages. onSuccess parses the JSON, keeps only status-2
 * coupons and splits them with VoucherFilter.supportsType against the fragment's password field. A
 * network failure and a parse error both send MSG_LOAD_FAILED, and a flag other than 1 sends
 * MSG_EMPTY.
 */
package com.torredex.fragment;

import android.text.TextUtils;

import com.belderix.iydpay.recharge.vouchers.VoucherFilter;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * Handles the unused-coupon list of the warm coupon screen: unused coupons (status 2) that fit the
 * screen's coupon type go to the first group, the others to the second; with no type every unused
 * coupon is listed in the first group.
 */
class UnusedLoadCallback extends RequestCallback {

    final CouponWarmUnusedFragment warmUnusedFragment;

    UnusedLoadCallback(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        warmUnusedFragment.handler.sendEmptyMessage(warmUnusedFragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        VoucherUtil.printLog(CouponWarmUnusedFragment.class.getSimpleName() + "s=" + s);
        try {
            JSONObject json = new JSONObject(s);
            int flag = json.optInt("flag");
            // Any flag other than 1 counts as no data, including a missing flag, since optInt then
            // gives 0.
            if (flag == 1) {
                List<VouchersData> couponList = VoucherUtil.parseServerVoucherList(s);
                List<VouchersData> usable = new ArrayList<VouchersData>();
                List<VouchersData> unuseable = new ArrayList<VouchersData>();
                String type = warmUnusedFragment.password;
                for (VouchersData coupon : couponList) {
                    if (coupon.status != 2) {
                        continue;
                    }
                    // TextUtils.isEmpty is true for both null and "", so a missing type skips the
                    // filter.
                    if (TextUtils.isEmpty(type) || VoucherFilter.supportsType(coupon, type)) {
                        usable.add(coupon);
                    } else {
                        unuseable.add(coupon);
                    }
                }
                // The usable list always goes in first and the rest second, even when empty, so
                // positions 0 and 1 keep their meaning; both are added before MSG_LOADED is sent.
                warmUnusedFragment.couponGroups.add(usable);
                warmUnusedFragment.couponGroups.add(unuseable);
                warmUnusedFragment.handler.sendEmptyMessage(warmUnusedFragment.MSG_LOADED);
            } else {
                warmUnusedFragment.handler.sendEmptyMessage(warmUnusedFragment.MSG_EMPTY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body is reported as a load failure, not as an empty list.
            warmUnusedFragment.handler.sendEmptyMessage(warmUnusedFragment.MSG_LOAD_FAILED);
        }
    }
}
