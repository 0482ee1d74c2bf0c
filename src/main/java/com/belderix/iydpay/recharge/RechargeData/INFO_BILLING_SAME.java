/*
 * Gson model of a group of channels of one kind, shown as a row or tab on the recharge and
 * membership screens. The pay paths take billing.get(0) as the channel to pay with, and name is
 * the text shown for the group.
 */
package com.belderix.iydpay.recharge.RechargeData;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A group of payment channels of one kind (a billingInfo entry), with the images shown for it.
 */
public class INFO_BILLING_SAME {

    @Expose
    public String name;
    @Expose
    public String list_type;
    @Expose
    public String flag;
    @Expose
    public int promo_totle;
    @Expose
    public int imgId;
    @Expose
    public int srcImgId;
    @Expose
    public int whiteImgId;
    @Expose
    public int blueImageId;
    @Expose
    public int rechargeWarmImageId;
    /**
     * May be null or empty, so the pay paths check both before reading billing.get(0).
     */
    @Expose
    public List<INFO_BILLING> billing;
    @Expose
    public String bindMobile;
    @Expose
    public String icon;
    @Expose
    public boolean isRecommend;
    // Set by the quick recharge screen on a carrier channel merged into the carrier row.
    public boolean add;

    @Override
    public String toString() {
        return "INFO_BILLING_SAME{name=" + name + ", list_type=" + list_type + ", promo_totle=" + promo_totle
                + ", billing=" + billing + "}";
    }
}
