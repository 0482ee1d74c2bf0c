/*
 * Forwards a product picked in the list built by the fixed-tier click listener to the activity's
 * vouchers adapter. The adapter shows the pay detail for that product with the activity's current
 * selVoucherData.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class VouchersFixedTierItemListener implements OnProductSelectedListener {

    final VouchersFixedTierClickListener fixedClickListener;

    VouchersFixedTierItemListener(VouchersFixedTierClickListener fixedClickListener) {
        this.fixedClickListener = fixedClickListener;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {

        fixedClickListener.activity.vouchersAdapter.showPayDetail(product, fixedClickListener.activity.selVoucherData);
    }
}
