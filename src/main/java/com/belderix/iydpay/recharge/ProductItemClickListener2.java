/*
 * Starts a payment when a product row in the recharge list is tapped, using the activity's current
 * adapter and the shared static pay manager.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener {

    final RechargeNewActivity activity;

    ProductItemClickListener2(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int pos, long id) {
        // Ignore taps while the page is still scrolling
        if(activity.scrollView.isScrolling()) {
            return;
        }
        // The tracked tag is the row position, e.g. "mRechargeListView_2" for the third row.
        EventTracker.trackActivityClick(activity, "mRechargeListView_" + pos);

        INFO_BILLING_PRODUCT product = activity.mAdapter.getProduct(pos);
        // Rows without an id start nothing. payId is stored on the activity before pay is called,
        // so it is set even when no pay manager exists.
        if (product.id != null) {
            Map<String, String> trackData = new HashMap<String, String>();
            // The channel type and the full channel id go with the pay call as tracking data.
            trackData.put("channel_type", ChannelInfo.getChannelType(activity));
            trackData.put("channel_id", ChannelInfo.getFullChannelId(activity));
            activity.payId = product.id;
            if (RechargeNewActivity.payManager != null) {
                RechargeNewActivity.payManager.pay(activity, product.id, trackData);
            }
        }
    }
}
