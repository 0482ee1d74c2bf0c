/*
 * Parses the VIP order-result response into the result activity's fields, then signals its
 * handler. payStatus 1 sets resultcode 1 and the success tip, optionally rebuilds the book list,
 * and posts a SubscribeChangedEvent before MemberUtils saves the subscription record. payStatus 0
 * sets resultcode 2, and any other status sets 0. Success and failure both end with
 * showLoading(null) and message 524546.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.model.VipBookInfo;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONArray;
import org.json.JSONObject;

class VipResultCallback extends RequestCallback {
    final RechargeVipResultActivity activity;

    VipResultCallback(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response,
                  String responseMsg) {
        try {
            IydLog.i("dbg0022996 RechargeVipResultActivity  onSuccess innnnnnnnn responseMsg：" + responseMsg);
            // A null body skips parsing, leaving resultcode and tip1 as they were when 524546 goes
            // out.
            if (responseMsg != null) {
                JSONObject data = new JSONObject(responseMsg);
                // getString, getJSONObject and getInt throw on a missing key and jump to the
                // catch; msg is read first, so it stays set even if order is missing.
                activity.message = data.getString("msg");

                JSONObject paramsdata = data.getJSONObject("order");

                int status = paramsdata.getInt("payStatus");
                IydLog.i("dbg00229 RechargeVipResultActivity  onSuccess status5555 = " + status);

                if (status == 1) {
                    activity.resultcode = 1;
                    activity.tip1 = activity.getString(AppResources.StringRes.str_pay_deal_finish);
                    JSONObject subscribeInfoJson = data.getJSONObject("subscribeInfo");
                    if (activity.showBooks) {
                        JSONArray jarry = data.optJSONArray("books");
                        // The list is cleared before filling, so a repeat query replaces entries
                        // instead of appending; with no books array the loop runs zero times and
                        // the list stays empty.
                        activity.bookList.clear();
                        for (int i = 0; jarry != null && i < jarry.length(); i++) {
                            VipBookInfo bookInfo = new VipBookInfo();
                            JSONObject linkUrlObj = jarry.getJSONObject(i);
                            bookInfo.bookName = linkUrlObj.optString("bookName");
                            bookInfo.bookId = linkUrlObj.optString("bookID");

                            bookInfo.previewUrl = linkUrlObj.optString("previewUrl");
                            bookInfo.bookAuthor = linkUrlObj.optString("bookAuthor");
                            activity.bookList.add(bookInfo);
                            // get(i) is the item just added only because the list was cleared
                            // first and i counts from zero.
                            IydLog.i("dbg00229 RechargeVipResultActivity  onSuccess status5555 = " + activity.bookList.toString() + " bookId:" + activity.bookList.get(i).bookId);
                        }
                    }
                    int subStatus = subscribeInfoJson.getInt("subStatus");
                    SubscribeInfo subInfo = new SubscribeInfo();
                    // Only subStatus 1 reads the dates; any other value saves a non-subscribed
                    // record with zero times.
                    if (subStatus == 1) {
                        long expireDate = subscribeInfoJson.getLong("expireDate");
                        long timestamp = subscribeInfoJson.getLong("timestamp");
                        long currentDate = subscribeInfoJson.getLong("currentDate");
                        subInfo.subscription = true;
                        subInfo.serverCurrentTime = currentDate;
                        subInfo.serverCurrentTime = timestamp;
                        subInfo.endDate = expireDate;
                        activity.mEvent.post(new SubscribeChangedEvent(true));
                    } else {
                        subInfo.subscription = false;
                        subInfo.serverCurrentTime = 0;
                        subInfo.endDate = 0;
                        subInfo.serverCurrentTime = 0;
                        activity.mEvent.post(new SubscribeChangedEvent(false));
                    }
                    // 保存数据
                    MemberUtils.saveMemberInfo(subInfo);
                } else if (status == 0) {
                    // Status 0 maps to resultcode 2 and leaves tip1 untouched.
                    activity.resultcode = 2;
                } else {
                    activity.resultcode = 0;
                }
            }
        } catch (Exception e) {
            // Fields keep whatever was set before the throw; e.g. a missing subscribeInfo leaves
            // resultcode 1 and the success tip in place.
            IydLog.i("dbg00229 RechargeVipResultActivity  onSuccess drawData Exception 异常");
            activity.showLoading(null);
            e.printStackTrace();
        }


        // Reached whether or not parsing failed, so each success callback sends 524546 once; after
        // an exception showLoading(null) runs twice.
        activity.showLoading(null);
        activity.handler.sendEmptyMessage(524546);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg,
                  Throwable t) {
        // A transport failure forces resultcode 0 and the failure tip, then sends the same message
        // as the success path.
        activity.showLoading(null);
        activity.resultcode = 0;
        activity.tip1 = activity.getString(AppResources.StringRes.str_pay_deal_fail);
        activity.handler.sendEmptyMessage(524546);
    }
}
