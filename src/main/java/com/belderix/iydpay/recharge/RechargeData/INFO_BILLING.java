/*
 * Gson model of one payment channel, filled from the pay-list JSON; the screens read type, title,
 * desc and estimated_result_time from it and pay with products[0].id.
 */
package com.belderix.iydpay.recharge.RechargeData;

import com.google.gson.annotations.Expose;

import java.util.Arrays;

/**
 * One payment channel of a group (an entry of a billingInfo "list"), with the products it sells.
 */
public class INFO_BILLING {

    @Expose
    public String type;
    @Expose
    public String typeBrand;
    @Expose
    public String title;
    @Expose
    public String desc;
    @Expose
    public int promo_mode;
    /**
     * In seconds; the result screens multiply it by 1000 and wait that long.
     */
    @Expose
    public int estimated_result_time;
    @Expose
    public INFO_BILLING_PRODUCT[] products;
    @Expose
    public String notice = "";
    @Expose
    public boolean isRecommend;

    @Override
    public String toString() {
        return "INFO_BILLING{type=" + type + ", title=" + title + ", promo_mode=" + promo_mode
                + ", products=" + Arrays.toString(products) + "}";
    }
}
