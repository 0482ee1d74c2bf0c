package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

/**
 * Product selection callback of the activity: hands the chosen product
 * and the selected vouchers to the payment method picker.
 */
class PaymentProductListener implements OnProductSelectedListener {

    /**
     * Set once in the constructor; the callback reads the picker and voucher fields through it at
     * selection time, not at construction time.
     */
    final VouchersRechargeActivity activity;

    PaymentProductListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT selected) {
        // Both selection paths pass the activity's current selVouchers, so the picker always sees
        // the product together with whatever vouchers are selected at that moment.
        activity.vouchersAdapter.showPayDetail(selected, activity.selVoucherData);
    }
}
