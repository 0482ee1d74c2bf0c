/*
 * Handles the reply to CouponUsedFragment's coupon list request. A body with flag 1 becomes three
 * status lists (2, 3, 4) that are appended to the fragment's couponLists, followed by handler
 * message 64. A different flag sends 3000, and a request failure or invalid JSON sends 1000, so
 * each outcome reaches the fragment as a handler message.
 */
package com.torredex.fragment;

import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UsedCouponListCallback extends RequestCallback {

    final CouponUsedFragment usedFragment;

    UsedCouponListCallback(CouponUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        usedFragment.handler.sendEmptyMessage(1000);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        try {
            JSONObject json = new JSONObject(s);
            // optInt gives 0 for a missing or non-numeric flag, which routes such a body to 3000.
            int flag = json.optInt("flag");
            json.optLong("now_time");
            json.optInt("nums");
            json.optString("msg");
            if (flag == 1) {
                List<VouchersData> list = VoucherUtil.parseServerVoucherList(s);
                List<VouchersData> page2 = new ArrayList<VouchersData>();
                List<VouchersData> page3 = new ArrayList<VouchersData>();
                List<VouchersData> page4 = new ArrayList<VouchersData>();
                // Vouchers whose status is not 2, 3 or 4 are skipped. Statuses 4, 4, 1 give page
                // sizes 0, 0 and 2.
                for (VouchersData voucher : list) {
                    switch (voucher.status) {
                        case 2:
                            page2.add(voucher);
                            break;
                        case 3:
                            page3.add(voucher);
                            break;
                        case 4:
                            page4.add(voucher);
                            break;
                    }
                }
                // Appended after any existing entries in couponLists, always in status order 2, 3,
                // 4, and before message 64 so the handler can read them.
                usedFragment.couponLists.add(page2);
                usedFragment.couponLists.add(page3);
                usedFragment.couponLists.add(page4);
                usedFragment.handler.sendEmptyMessage(64);
                IydLog.e("---coupon11", "" + page4.size());
            } else {
                usedFragment.handler.sendEmptyMessage(3000);
            }
        } catch (JSONException e) {
            // Invalid JSON is printed and reported to the handler as a failure.
            e.printStackTrace();
            usedFragment.handler.sendEmptyMessage(1000);
        }
    }
}
