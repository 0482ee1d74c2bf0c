/*
 * Pairs one billing option with its promo title, both marked @Expose for Gson.
 */
package com.belderix.iydpay.recharge.d;

import com.google.gson.annotations.Expose;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

public class RechargeBillingItem {

    @Expose
    public INFO_BILLING_SAME billing;

    @Expose
    public String promoTitle = "";

}
