/*
 * Handles the reply to a voucher list request made for GetVouchersDataAction. It sorts the
 * returned vouchers into three lists by status and posts the result on that action's event bus.
 * When the flag is 1 it posts a successful SyncEvent carrying the lists, then a
 * CouponExpiredEvent. Any other flag, or an exception while parsing, posts a single unsuccessful
 * SyncEvent with null lists.
 */
package com.pellevex;

import com.belderix.iydcore.event.navigation.SyncEvent;
import com.belderix.iydtools.eventbus.CouponExpiredEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

class GetVouchersDataCallback extends RequestCallback {

    /**
     * Owner whose mEventBus receives every event this callback posts.
     */
    final GetVouchersDataAction vouchersAction;

    GetVouchersDataCallback(GetVouchersDataAction vouchersAction) {
        this.vouchersAction = vouchersAction;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        VoucherUtil.printLog("GetVouchersDataAction onSuccess=" + s);

        try {
            JSONObject jsonObject = new JSONObject(s);
            int flag = jsonObject.optInt("flag");
            long nowTime = jsonObject.optLong("now_time");
            int nums = jsonObject.optInt("nums");
            String msg = jsonObject.optString("msg");

            // optInt returns 0 when "flag" is missing, so a reply without that key takes the
            // failure branch.
            if (flag == 1) {
                List<VouchersData> serverVouchersList = VoucherUtil.parseServerVoucherList(s);

                List<VouchersData> vouchersList = new ArrayList<>();
                List<VouchersData> unuseVouchersList = new ArrayList<>();
                List<VouchersData> useVouchersList = new ArrayList<>();

                for (VouchersData vouchersData : serverVouchersList) {
                    // A voucher whose status is not 2, 3 or 4 matches no case and lands in none of
                    // the lists; for example, a status of 1 or 5 is dropped.
                    switch (vouchersData.status) {
                        case 2:
                            vouchersList.add(vouchersData);
                            break;
                        case 3:
                            unuseVouchersList.add(vouchersData);
                            break;
                        case 4:
                            useVouchersList.add(vouchersData);
                            break;
                    }
                }

                // The lists are passed in status order 2, 3, 4. The timestamp, count and message
                // fall back to 0, 0 and "" when the JSON lacks them.
                SyncEvent syncEvent = new SyncEvent(true, vouchersList, unuseVouchersList, useVouchersList);
                syncEvent.timeStamp = nowTime;
                syncEvent.count = nums;
                syncEvent.msg = msg;
                vouchersAction.mEventBus.post(syncEvent);

                VoucherUtil.printLog("GetVouchersDataAction GetCouponExpiredEvent");
                // Posted after the sync event, and it carries only the status-2 list.
                vouchersAction.mEventBus.post(new CouponExpiredEvent(vouchersList));
            } else {
                SyncEvent syncEvent = new SyncEvent(false, null, null, null);
                vouchersAction.mEventBus.post(syncEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SyncEvent syncEvent = new SyncEvent(false, null, null, null);
            vouchersAction.mEventBus.post(syncEvent);
        }
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {

    }
}
