/*
 * Click handler for one entry of a payment product list. It tracks the click, takes the product at
 * its fixed index, builds a parameter map from the confirm activity's channel, message and
 * pay-data fields, and passes it to one of two static pay managers. A payment is only started when
 * the activity's rechargeData is non-null and the product has an id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

class PayItemClickListener implements View.OnClickListener {

    final RechargeActivityConfirm confirmActivity;
    final INFO_BILLING_PRODUCT[] products;
    /**
     * Fixed at construction; used both to pick the product from products and to look up the
     * tracking tag.
     */
    final int itemIndex;

    PayItemClickListener(RechargeActivityConfirm confirm, int index,
                         INFO_BILLING_PRODUCT[] products){
        confirmActivity = confirm;
        itemIndex = index;
        this.products = products;
    }

    @Override
    public void onClick(View v) {
        Log.e("devlog","RechargeActivtityConfirm paylist setOnItemClickListener");
        EventTracker.trackClick(confirmActivity.pageTag + "_" + confirmActivity.getItemTag(itemIndex), confirmActivity.pageTag);
        if (confirmActivity.rechargeData != null) {
            INFO_BILLING_PRODUCT product = products[itemIndex];
            if(product.id != null){
                System.out.println("__devtrace__ pay id" + product.id);
                Map<String, String> map = new HashMap<String, String>();
                map.put("channel_type", ChannelInfo.getChannelType(confirmActivity));
                map.put("channel_id", ChannelInfo.getFullChannelId(confirmActivity));
                map.put("extendedMsg", confirmActivity.extendedMsg);
                map.put("payData", confirmActivity.payData);
                // An empty extendedMsg (null or "") sends the payment through RechargeActivity's
                // manager, and any other value sends it through RechargeActivityMember's. If the
                // chosen manager is null, the payment is skipped without notice.
                if(TextUtils.isEmpty(confirmActivity.extendedMsg)){
                    Log.e("devlog","RechargeActivtityConfirm paylist setOnItemClickListener 111");
                    if(null!=RechargeActivity.payManager){
                        RechargeActivity.payManager.pay(confirmActivity, product.id, map);
                    }
                }else{
                    Log.e("devlog","RechargeActivtityConfirm paylist setOnItemClickListener 222");
                    if(null!=RechargeActivityMember.payManager) {
                        RechargeActivityMember.payManager.pay(confirmActivity, product.id, map);
                    }
                }

                // Recorded whenever the id is non-null, including when no pay call was made
                // because the manager was null.
                confirmActivity.selectedProductId = product.id;
            }
        }
    }
}
