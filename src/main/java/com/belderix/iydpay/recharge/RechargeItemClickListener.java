/*
 * Item click handler for the other-pay list. It serializes the tapped billing item and the whole
 * recharge info to JSON, stores both in preferences under the recharge-detail key, opens the
 * detail activity and closes this one.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeNewResultActivity activity;

    RechargeItemClickListener(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tag is looked up with the position offset by 100, so position 0 uses key 100.
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(position + 100)));
        final String rechargeData = com.belderix.iydtools.utils.JsonUtil.toJson2(activity.otherPayAdapter.getBillingItem(position));
        String all = com.belderix.iydtools.utils.JsonUtil.toJson2(activity.rechargeInfo);
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(activity, com.belderix.iydpay.recharge.RechargeNewDetailActivity.class);
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            // Both values are already JSON text, so they are stored as string fields of the outer
            // object, not as nested objects.
            json.put("rechargeData", rechargeData);
            json.put("allRechargeData", all);
            // The data travels through preferences rather than intent extras; the intent carries
            // only the target class, so the write must come before startActivity.
            com.belderix.iydtools.Prefs.putString(com.belderix.iydtools.SPKey.RECHARGE_DETAIL, json.toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() runs even if building the JSON or starting the activity threw.
        activity.finish();
    }
}
