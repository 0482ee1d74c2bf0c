/*
 * Starts a payment when a product is confirmed on the detail screen. After tracking a click for
 * the bottom layout, it builds extras holding the channel type, the full channel id and the
 * selected vouchers as JSON. It records the product id as the activity's payId and passes the id
 * and extras to the static rechargeManager of VouchersRechargeActivity.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

class VouchersProductSelectListener implements PayClickListener {

    final VouchersRechargeDetailActivity activity;

    VouchersProductSelectListener(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product, VouchersData vouchersData) {

        EventTracker.trackActivityClick(activity, activity.getItemTag(AppResources.IdRes.bottom_layout));

        // A product with a null id starts nothing and leaves payId unchanged, although the click
        // has already been tracked.
        if (null != product.id) {
            Map<String, String> extraMap = new HashMap<String, String>();
            extraMap.put("channel_type", ChannelInfo.getChannelType(activity));
            extraMap.put("channel_id", ChannelInfo.getFullChannelId(activity));
            extraMap.put("VouchersData", VoucherUtil.toJson(vouchersData));

            // payId is set before the manager check, so it changes even when rechargeManager is
            // null and no payment starts.
            activity.payId = product.id;
            if (null != VouchersRechargeActivity.rechargeManager) {
                VouchersRechargeActivity.rechargeManager.pay(activity, product.id, extraMap);
            }
        }
    }
}
