/*
 * Forwards a pay-button click to the PayMethodPicker's listener, passing the product and voucher
 * last given to showPayDetail. Both are null before that call, and nothing happens when the picker
 * has no listener.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.voucher.VoucherUtil;

class VouchersBottomClickListener implements View.OnClickListener {

    final PayMethodPicker bottomBar;

    VouchersBottomClickListener(PayMethodPicker bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        if (bottomBar.listener != null) {
            VoucherUtil.printLog("VouchersBottom mProduct=" + bottomBar.product);
            bottomBar.listener.onProductSelected(bottomBar.product, bottomBar.vouchersData);
        }
    }
}
