/*
 * Gson model of one product of a payment channel. Amounts such as price and token stay as the
 * server's strings; only promo_token is numeric. The pay calls use the first product's id as the
 * pay id, and MemberBillingAdapter shows its price.
 */
package com.belderix.iydpay.recharge.RechargeData;

import com.google.gson.annotations.Expose;

/**
 * One product (price tier) of a payment channel, as read from a "product" entry of billingInfo.
 */
public class INFO_BILLING_PRODUCT {

    @Expose
    public String id;
    @Expose
    public String title;
    @Expose
    public String unit;
    @Expose
    public String desc;
    @Expose
    public String price;
    @Expose
    public String token;
    @Expose
    public String token_unit;
    @Expose
    public String promo_title;
    @Expose
    public int promo_token;
    @Expose
    public String currency;
    @Expose
    public String list_price;
    @Expose
    public String discount;
    @Expose
    public String promoTokenUnit;

    @Override
    public String toString() {
        return "INFO_BILLING_PRODUCT{id=" + id + ", title=" + title + ", price=" + price + ", token=" + token
                + ", promo_token=" + promo_token + "}";
    }
}
