/*
 * Starts payment for a chosen product. It records the click with EventTracker, then, if the
 * product has an id, builds request parameters and hands them to the static rechargeManager of
 * VouchersRechargeActivity.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.HashMap;
import java.util.Map;

class VouchersRechargeClickListener implements PayClickListener {

    final VouchersRechargeActivity activity;

    VouchersRechargeClickListener(VouchersRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product, VouchersData vouchersData) {
        EventTracker.trackActivityClick(this.activity,
                                        this.activity.getItemTag(Integer.valueOf(AppResources.IdRes.bottom_layout)));

        //发送请求，请求提交充值
        if (product.id != null) {
            // A product without an id is tracked as a click but starts no payment.
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("channel_type", ChannelInfo.getChannelType(this.activity));
            paramsMap.put("channel_id", ChannelInfo.getFullChannelId(this.activity));
            // The voucher is sent as JSON text under the "VouchersData" key, alongside the two
            // channel values.
            paramsMap.put("VouchersData", VoucherUtil.toJson(vouchersData));

            // payId is set before pay runs, and stays set even when no recharge manager exists.
            this.activity.payId = product.id;
            if (VouchersRechargeActivity.rechargeManager != null) {
                VouchersRechargeActivity.rechargeManager.pay(this.activity, product.id, paramsMap);
            }
        }
    }
}
