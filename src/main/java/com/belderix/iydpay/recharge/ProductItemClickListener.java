/*
 * Starts a payment when a product cell in the detail grid is tapped. The position is mapped to a
 * product through the activity's current productAdapter, which the tab listeners replace. The
 * product id is stored as payId and sent, with the channel type and full channel id, to a pay
 * manager.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RechargeNewDetailActivity activity;

    ProductItemClickListener(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Log.e("dev_user", "mPayDetailGridview paylist setOnItemClickListener");
        EventTracker.trackActivityClick(activity, "mPayDetailGridview_"+position);

        INFO_BILLING_PRODUCT product = activity.productAdapter.getProduct(position);

        // A product without an id is ignored: no payId is stored and no payment starts.
        if(product.id != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("channel_type", ChannelInfo.getChannelType(activity));
            map.put("channel_id", ChannelInfo.getFullChannelId(activity));

            activity.payId = product.id;
            // The recharge screen's static payManager comes first, and the vouchers screen's
            // rechargeManager is used only when that one is null. With neither set, payId is still
            // stored but nothing is paid.
            if(null != RechargeNewActivity.payManager){
                RechargeNewActivity.payManager.pay(activity, product.id, map);
            } else if(VouchersRechargeActivity.rechargeManager != null) {
                VouchersRechargeActivity.rechargeManager.pay(activity, product.id, map);
            }

        }
    }

}
