/*
 * Holds one recharge type and the price conditions of the usable vouchers that name it, as built
 * by VoucherFilter.getVoucherTypes.
 */
package com.belderix.iydpay.recharge.vouchers;

import java.util.List;

public class VoucherItem {
    /**
     * 卡券适用的充值类型
     */
    public String type;
    /**
     * 卡券的金额条件
     */
    public List<Float> priceList;

    @Override
    public String toString() {
        return "VouchersType{" +
                "type='" + type + '\'' +
                ", priceList=" + priceList +
                '}';
    }
}
