/*
 * Handles the reply to CouponWarmExpiredFragment's coupon list request. On flag 1, the vouchers
 * parsed from the body are split into status 2, 3 and 4 lists, appended to the fragment's
 * couponGroups and announced with handler message 64. Any other flag sends 3000, while a failed
 * request or a body that is not valid JSON sends 1000. All outcomes reach the fragment through its
 * handler.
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

class WarmExpiredListCallback extends RequestCallback {

    final CouponWarmExpiredFragment warmExpiredFragment;

    WarmExpiredListCallback(CouponWarmExpiredFragment fragment) {
        warmExpiredFragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.e("---coupon1", s);
        try {
            JSONObject json = new JSONObject(s);
            // A missing or non-numeric flag reads as 0 through optInt and so ends in message 3000.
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
                // Other statuses are ignored. For statuses 2, 3, 5, each of page2 and page3 holds
                // one voucher, page4 is empty, and the 5 is lost.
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
                // The lists join couponGroups after any it already holds, in order 2, 3, 4, and
                // before message 64 is sent so the handler finds them.
                warmExpiredFragment.couponGroups.add(page2);
                warmExpiredFragment.couponGroups.add(page3);
                warmExpiredFragment.couponGroups.add(page4);
                warmExpiredFragment.handler.sendEmptyMessage(64);
                IydLog.e("---coupon11", "" + page4.size());
            } else {
                warmExpiredFragment.handler.sendEmptyMessage(3000);
            }
        } catch (JSONException e) {
            // Parse errors are printed and reported to the handler as a failure.
            e.printStackTrace();
            warmExpiredFragment.handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onFailure(int code, String s, Throwable throwable) {
        warmExpiredFragment.handler.sendEmptyMessage(1000);
    }
}
