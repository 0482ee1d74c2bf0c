/*
 * Forwards a product picked in the grid built by the alternate same-billing click listener to the
 * activity's payMethodPicker. The picker shows the pay detail for that product with the activity's
 * current selVouchers.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class VouchersSameBillingAltItemListener implements OnProductSelectedListener {

    final VouchersSameBillingAltClickListener sameAltClickListener;

    VouchersSameBillingAltItemListener(VouchersSameBillingAltClickListener sameAltClickListener) {
        this.sameAltClickListener = sameAltClickListener;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {

        sameAltClickListener.activity.payMethodPicker.showPayDetail(product, sameAltClickListener.activity.selVouchers);
    }
}
