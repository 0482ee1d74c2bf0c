/*
 * Passes a selected product straight on to the activity's pay-method picker, along with the
 * activity's current voucher selection, so that its pay details are shown.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class ProductSelectListener implements com.belderix.iydpay.recharge.vouchers.OnProductSelectedListener {
    final VouchersRechargeDetailActivity activity;

    ProductSelectListener(VouchersRechargeDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {
        activity.payMethodPicker.showPayDetail(product, activity.selVouchers);
    }
}
