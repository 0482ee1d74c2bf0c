/*
 * Opens the detail screen for a tapped other-payment item. It packs the item, the whole recharge
 * info, the voucher state and the quick-recharge data into one JSON string in preferences instead
 * of intent extras. The detail activity starts only after that write succeeds, and taps made
 * during a pull-to-refresh are ignored.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Click listener on the "other payment" grid.  Tracks the click, stores
 * the product data as the {@link VouchersRechargeDetailActivity} payload
 * in preferences and starts that activity.
 */
class OtherPayItemClickListener implements AdapterView.OnItemClickListener {

    final VouchersRechargeActivity activity;

    OtherPayItemClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are skipped while the scroll view is refreshing, so no detail screen opens
        // mid-refresh.
        if (activity.scrollView.isRefreshing()) {
            return;
        }
        EventTracker.trackActivityClick(activity, "mOtherPayGridView" + position);
        // itemData and rechargeData are already JSON strings and are stored as string values, so
        // the saved object nests them as escaped text rather than as child objects.
        String itemData = JsonUtil.toJson2(activity.otherPayAdapter.getBillingItem(position));
        String rechargeData = JsonUtil.toJson2(activity.rechargeInfo);
        Intent intent = new Intent();
        intent.setClass(activity, VouchersRechargeDetailActivity.class);
        try {
            JSONObject json = new JSONObject();
            json.put("rechargeData", itemData);
            json.put("allRechargeData", rechargeData);
            json.put("isRechargeQuick", activity.rechargeQuick);
            json.put("vouchersData", activity.vouchersData);
            json.put("selVouchersData", VoucherUtil.toJson(activity.selVoucherData));
            // postFunctionsData is added only when it is non-empty, and rechargeQuickData only for
            // quick recharges that have data, so whatever reads this payload must treat both keys
            // as optional.
            if (!TextUtils.isEmpty(activity.postFunctionData)) {
                json.put("postFunctionsData", activity.postFunctionData);
            }
            if (activity.rechargeQuick && activity.quickRechargeData != null) {
                json.put("rechargeQuickData",
                        JsonUtil.toJson2(activity.quickRechargeData));
            }
            Prefs.putString(SPKey.VOUCHERS_RECHARGE_DETAIL, json.toString());
            activity.startActivity(intent);
        } catch (Exception ignored) {
            // Any JSON or preference failure lands here, and then the detail activity is not
            // started.
            ignored.printStackTrace();
        }
    }
}
