/*
 * Starts the PayPlugin H5 payment for a prepared RequestMsg using the owner's mActivity;
 * WeixinH5Pay posts it to the UI thread.
 */
package com.belderix.iydpay.paymgr.wxpay;

import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

class UnifiedPayRunnable implements Runnable {
    final WeixinH5Pay owner;
    final RequestMsg request;
    UnifiedPayRunnable(WeixinH5Pay owner,RequestMsg request){
        this.owner = owner;
        this.request = request;
    }
        @Override
        public void run() {
            PayPlugin.unifiedH5Pay(owner.mActivity, request);
        }
    }
