/*
 * Forwards a chosen product to the pay-method picker of the activity held by the billing click
 * listener that created it, along with that activity's selected vouchers.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class ProductSelectAdapterListener implements com.belderix.iydpay.recharge.vouchers.OnProductSelectedListener {
    final VouchersBillingClickListener outer;

    ProductSelectAdapterListener(VouchersBillingClickListener v){
        outer = v;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {
        outer.activity.payMethodPicker.showPayDetail(product, outer.activity.selVouchers);
    }
}
