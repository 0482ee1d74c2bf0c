/*
 * Forwards a chosen product to the activity's pay-method picker, which shows the product's pay
 * details together with the activity's currently selected vouchers.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class ProductClickListener implements com.belderix.iydpay.recharge.vouchers.OnProductSelectedListener {
    final VouchersRechargeDetailActivity activity;

    ProductClickListener(VouchersRechargeDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {
        activity.payMethodPicker.showPayDetail(product, activity.selVouchers);
    }
}
