/*
 * Shares its method name with OnProductSelectedListener but also takes a coupon, so one class can
 * implement both interfaces without a clash.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.voucher.VouchersData;

/**
 * Told by the pay bar of a coupon recharge screen to pay for a product with the chosen coupon.
 */
public interface PayClickListener {
    void onProductSelected(INFO_BILLING_PRODUCT product, VouchersData vouchersData);
}
