package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

/**
 * Selection callback for the rebuilt product list.  Hands the chosen
 * product and the selected vouchers to the payment method picker.
 */
class ProductSelectCallback implements OnProductSelectedListener {

    /**
     * Held only to reach the activity; the callback goes through parent.activity rather than
     * keeping its own reference.
     */
    final ProductListButtonListener parent;

    ProductSelectCallback(ProductListButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT selected) {
        // Same hand-off as the product listener: the chosen product with the vouchers selected at
        // click time.
        parent.activity.vouchersAdapter.showPayDetail(
                selected, parent.activity.selVoucherData);
    }
}
