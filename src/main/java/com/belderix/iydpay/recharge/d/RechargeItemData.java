/*
 * Wraps one billing option as a recommended entry whose name and promo title RechargeInfo derives
 * from it at construction. setName can later replace the name, which RechargeRecommendStyle does
 * with a fixed carrier display name. promoTitle has no setter and keeps its derived value.
 */
package com.belderix.iydpay.recharge.d;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

/**
 * 充值推荐项
 */
public class RechargeItemData {

    private INFO_BILLING_SAME billing;

    private String name = "";

    private String promoTitle = "";

    public RechargeItemData(INFO_BILLING_SAME billing) {
        this.billing = billing;
        this.name = RechargeInfo.getPayName(billing);
        this.promoTitle = RechargeInfo.getPromoTitle(billing);
    }

    public INFO_BILLING_SAME getBilling() {
        return billing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RechargeItemData{" +
                "billing=" + billing +
                ", name='" + name + '\'' +
                ", promoTitle='" + promoTitle + '\'' +
                '}';
    }
}
