/*
 * Handles the reply to CouponUnusedFragment's coupon list request. The body is logged first. When
 * flag is 1, the parsed vouchers are split by status into three lists, appended to the fragment's
 * couponLists and announced with handler message 64. Any other flag sends 3000, and a failed
 * request or unparsable body sends 1000.
 */
package com.torredex.fragment;

import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UnusedCouponListCallback extends RequestCallback {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponListCallback(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        unusedFragment.handler.sendEmptyMessage(1000);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        VoucherUtil.printLog(CouponUnusedFragment.class.getSimpleName() + "s=" + s);
        try {
            JSONObject json = new JSONObject(s);
            // Read with optInt, so a missing or non-numeric flag counts as 0 and leads to message
            // 3000.
            int flag = json.optInt("flag");
            json.optLong("now_time");
            json.optInt("nums");
            json.optString("msg");
            if (flag == 1) {
                List<VouchersData> couponList = VoucherUtil.parseServerVoucherList(s);
                List<VouchersData> couponList2 = new ArrayList<VouchersData>();
                List<VouchersData> couponList3 = new ArrayList<VouchersData>();
                List<VouchersData> couponList4 = new ArrayList<VouchersData>();
                // Statuses other than 2, 3 and 4 fall through the switch and are dropped. For
                // example, statuses 3, 3, 9 give lists of sizes 0, 2 and 0.
                for (VouchersData couponInfo : couponList) {
                    switch (couponInfo.status) {
                        case 2:
                            couponList2.add(couponInfo);
                            break;
                        case 3:
                            couponList3.add(couponInfo);
                            break;
                        case 4:
                            couponList4.add(couponInfo);
                            break;
                    }
                }
                // Appended in fixed order 2, 3, 4 after any lists couponLists already holds, and
                // before message 64 so the handler sees them.
                unusedFragment.couponLists.add(couponList2);
                unusedFragment.couponLists.add(couponList3);
                unusedFragment.couponLists.add(couponList4);
                unusedFragment.handler.sendEmptyMessage(64);
            } else {
                unusedFragment.handler.sendEmptyMessage(3000);
            }
        } catch (JSONException e) {
            // A parse failure is reported to the handler as a failure.
            e.printStackTrace();
            unusedFragment.handler.sendEmptyMessage(1000);
        }
    }
}
