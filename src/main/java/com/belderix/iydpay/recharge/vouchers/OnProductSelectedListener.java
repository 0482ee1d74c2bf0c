/*
 * Implementers get the product object itself, not its position in the list.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

/**
 * Told by the product lists of the recharge screens which product the user picked.
 */
public interface OnProductSelectedListener {
    void onProductSelected(INFO_BILLING_PRODUCT product);
}
