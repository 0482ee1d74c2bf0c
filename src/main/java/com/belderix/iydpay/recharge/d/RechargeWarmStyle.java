/*
 * Turns a RechargeInfo into a flat list of RechargeBillingItem entries, one per billing option in
 * source order, each carrying the promo title RechargeInfo derives for it. The constructor does
 * all the work, so getItemList returns the finished list straight away.
 */
package com.belderix.iydpay.recharge.d;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeWarmStyle {

    private String mHelp;

    private String carrier_id;

    private List<RechargeBillingItem> itemList = new ArrayList<RechargeBillingItem>();


    public RechargeWarmStyle(RechargeInfo info) {
        this.mHelp = mHelp;
        // A null info leaves help and carrier_id null and the item list empty.
        if (info != null) {
            this.mHelp = info.mHelp;
            this.carrier_id = info.carrier_id;
            buildItems(info.billingList);
        }
    }

    private void buildItems(List<INFO_BILLING_SAME> billingList) {
        // The null check sits in the loop condition, so a null billingList adds nothing instead of
        // throwing.
        for (int i = 0; billingList != null && i < billingList.size(); i++) {
            RechargeBillingItem item = new RechargeBillingItem();
            item.billing = billingList.get(i);
            item.promoTitle = RechargeInfo.getPromoTitle(item.billing);
            itemList.add(item);
        }
    }

    public String getHelp() {
        return mHelp;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this object.
     */
    public List<RechargeBillingItem> getItemList() {
        return itemList;
    }

    public void release(){

    }

    @Override
    public String toString() {
        return "RechargeWarmStyle{" +
                "mHelp='" + mHelp + '\'' +
                ", carrier_id='" + carrier_id + '\'' +
                ", srcList=" + itemList +
                '}';
    }
}
