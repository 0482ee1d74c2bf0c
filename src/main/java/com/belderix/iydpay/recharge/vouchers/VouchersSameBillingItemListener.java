/*
 * Forwards a product picked in the grid built by the same-billing click listener to the activity's
 * payMethodPicker. The picker shows the pay detail for that product with the activity's current
 * selVouchers.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class VouchersSameBillingItemListener implements OnProductSelectedListener {

    final VouchersSameBillingClickListener sameClickListener;

    VouchersSameBillingItemListener(VouchersSameBillingClickListener sameClickListener) {
        this.sameClickListener = sameClickListener;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {

        sameClickListener.activity.payMethodPicker.showPayDetail(product, sameClickListener.activity.selVouchers);
    }
}
