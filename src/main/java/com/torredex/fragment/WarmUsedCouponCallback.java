/*
 * Handles the reply to CouponWarmUsedFragment's coupon list request. When flag is 1, the body's
 * vouchers are sorted into status 2, 3 and 4 lists, which are appended to the fragment's
 * couponGroups before handler message 64 is sent. A flag other than 1 sends 3000, and a transport
 * failure or unparsable body sends 1000. The fragment learns each result only through its handler.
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

class WarmUsedCouponCallback extends RequestCallback {

    final CouponWarmUsedFragment warmUsedFragment;

    WarmUsedCouponCallback(CouponWarmUsedFragment fragment) {
        warmUsedFragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        try {
            JSONObject json = new JSONObject(s);
            // optInt turns a missing or non-numeric flag into 0, which ends in message 3000.
            int flag = json.optInt("flag");
            json.optLong("now_time");
            json.optInt("nums");
            json.optString("msg");
            if (flag == 1) {
                List<VouchersData> list = VoucherUtil.parseServerVoucherList(s);
                List<VouchersData> page2 = new ArrayList<VouchersData>();
                List<VouchersData> page3 = new ArrayList<VouchersData>();
                List<VouchersData> page4 = new ArrayList<VouchersData>();
                // Any status outside 2, 3 and 4 is discarded. Statuses 2, 2, 3 give page sizes 2,
                // 1 and 0.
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
                // Added after existing entries in couponGroups, in order 2, 3, 4, and before
                // message 64 so the handler finds them.
                warmUsedFragment.couponGroups.add(page2);
                warmUsedFragment.couponGroups.add(page3);
                warmUsedFragment.couponGroups.add(page4);
                warmUsedFragment.handler.sendEmptyMessage(64);
                IydLog.e("---coupon11", "" + page4.size());
            } else {
                warmUsedFragment.handler.sendEmptyMessage(3000);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON ends here and is reported to the handler as a failure.
            e.printStackTrace();
            warmUsedFragment.handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        warmUsedFragment.handler.sendEmptyMessage(1000);
    }
}
