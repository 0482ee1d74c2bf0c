/*
 * Handles taps on the other-payment grid. Taps are ignored while a pull refresh runs. Otherwise
 * the tap is tracked, and the chosen item plus the full recharge info are serialized to JSON.
 * These are stored together with the quick-recharge state in the RECHARGE_DETAIL preference, and
 * RechargeNewDetailActivity is started with an intent that carries no extras.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.JsonUtil;

import org.json.JSONObject;

class OtherPayItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RechargeNewActivity activity;

    OtherPayItemClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
        if (activity.scrollView.isRefreshing()) {
            return;
        }

        // The tag is position-based; for example, the cell at index 2 is tracked as
        // "mOtherPayGridView2".
        EventTracker.trackActivityClick(activity, "mOtherPayGridView" + index);

        String item = JsonUtil.toJson2(activity.otherPayAdapter.getItem(index));
        String data = JsonUtil.toJson2(activity.rechargeInfo);
        Intent intent = new Intent();
        intent.setClass(activity, RechargeNewDetailActivity.class);
        try {
            JSONObject obj = new JSONObject();
            obj.put("rechargeData", item);
            obj.put("allRechargeData", data);
            obj.put("isRechargeQuick", activity.rechargeQuick);
            // postFunctionsData is added only when non-empty, and rechargeQuickData only in quick
            // mode with quick data present.
            if (!TextUtils.isEmpty(activity.postFunctionData)) {
                obj.put("postFunctionsData", activity.postFunctionData);
            }
            if (activity.rechargeQuick && activity.quickRechargeData != null) {
                obj.put("rechargeQuickData", JsonUtil.toJson2(activity.quickRechargeData));
            }

            // The preference is written before startActivity, so it is already in place when the
            // detail screen starts.
            Prefs.putString(SPKey.RECHARGE_DETAIL, obj.toString());
            activity.startActivity(intent);

        } catch (Exception e) {
            // Any exception here is only printed, and the detail screen is not opened.
            e.printStackTrace();
        }
    }
}
