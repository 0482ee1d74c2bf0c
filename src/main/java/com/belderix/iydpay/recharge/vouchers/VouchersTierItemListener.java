/*
 * Forwards a product picked in the list built by the tier click listener to the activity's
 * vouchers adapter. The adapter shows the pay detail for that product with the activity's current
 * selVoucherData.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class VouchersTierItemListener implements OnProductSelectedListener {

    final VouchersTierClickListener tierClickListener;

    VouchersTierItemListener(VouchersTierClickListener tierClickListener) {
        this.tierClickListener = tierClickListener;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {

        tierClickListener.activity.vouchersAdapter.showPayDetail(product, tierClickListener.activity.selVoucherData);
    }
}
