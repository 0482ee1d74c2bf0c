/*
 * Titled group of billing options marked @Expose for Gson. name and promoTitle default to empty
 * strings, and titleResId stays -1 unless a title resource is assigned.
 */
package com.belderix.iydpay.recharge.d;

import com.google.gson.annotations.Expose;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import java.util.List;

public class RechargeBillingGroup {

    @Expose
    public List<INFO_BILLING_SAME> billingList;

    @Expose
    public String name = "";

    @Expose
    public String promoTitle = "";

    @Expose
    public int titleResId = -1;

}
