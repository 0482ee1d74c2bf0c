/*
 * Forwards a product picked in the list built by the alt-tier click listener to the activity's
 * vouchers adapter. The adapter then shows the pay detail for that product together with the
 * activity's selVoucherData.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class VouchersAltTierItemListener implements OnProductSelectedListener {

    final VouchersAltTierClickListener altClickListener;

    VouchersAltTierItemListener(VouchersAltTierClickListener altClickListener) {
        this.altClickListener = altClickListener;
    }

    @Override
    public void onProductSelected(INFO_BILLING_PRODUCT product) {

        altClickListener.activity.vouchersAdapter.showPayDetail(product, altClickListener.activity.selVoucherData);
    }
}
