/*
 * Handles the reply to CouponExpiredFragment's coupon list request. A body whose flag is 1 is
 * parsed into vouchers, which are split by status into three lists and appended to the fragment's
 * couponLists; then message 64 goes to the fragment's handler. A flag other than 1 sends 3000, and
 * a transport failure or malformed JSON sends 1000. The fragment therefore learns each outcome
 * only through a handler message, along with the lists it receives on success.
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

class ExpiredCouponCallback extends RequestCallback {

    final CouponExpiredFragment expiredFragment;

    ExpiredCouponCallback(CouponExpiredFragment fragment) {
        expiredFragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.e("---coupon1", s);
        try {
            JSONObject json = new JSONObject(s);
            // optInt returns 0 when flag is missing or not numeric, so such a body takes the 3000
            // branch.
            int flag = json.optInt("flag");
            json.optLong("now_time");
            json.optInt("nums");
            json.optString("msg");
            if (flag == 1) {
                IydLog.e("---coupon111", "flag");
                List<VouchersData> list = VoucherUtil.parseServerVoucherList(s);
                List<VouchersData> page2 = new ArrayList<VouchersData>();
                List<VouchersData> page3 = new ArrayList<VouchersData>();
                List<VouchersData> page4 = new ArrayList<VouchersData>();
                // Only statuses 2, 3 and 4 are kept. For statuses 2, 4, 2, 7, page2 gets two
                // vouchers, page3 none and page4 one, and the 7 is dropped.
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
                // The three lists are appended after whatever couponLists already holds, always in
                // status order 2, 3, 4. They are added before message 64 is sent, so the handler
                // finds them in place.
                expiredFragment.couponLists.add(page2);
                expiredFragment.couponLists.add(page3);
                expiredFragment.couponLists.add(page4);
                expiredFragment.handler.sendEmptyMessage(64);
                IydLog.e("---coupon11", "" + page4.size());
            } else {
                expiredFragment.handler.sendEmptyMessage(3000);
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and reported to the handler as a failure.
            e.printStackTrace();
            expiredFragment.handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onFailure(int code, String s, Throwable throwable) {
        expiredFragment.handler.sendEmptyMessage(1000);
    }
}
