/*
 * Applies selection changes to the input activity on the looper it is given. Message 201 picks a
 * product from the current list and relabels it. Message 202 switches the billing and resets the
 * product choice. Indexes in arg1 that fall outside the current list are ignored.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InputMessageHandler extends Handler {

    final RechargeActivityInput inputActivity;

    InputMessageHandler(RechargeActivityInput a, Looper looper) {
        super(looper);
        inputActivity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null message is dropped instead of failing when its code is read.
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 201:
                // With 3 products, an arg1 of 3 or -1 breaks out here and leaves the current
                // selection and label untouched.
                if (inputActivity.products == null || msg.arg1 < 0 || msg.arg1 >= inputActivity.products.length) {
                    break;
                }
                inputActivity.selectedProductIndex = msg.arg1;
                inputActivity.productTextView.setText(inputActivity.products[inputActivity.selectedProductIndex].title + " " + inputActivity.products[inputActivity.selectedProductIndex].promo_title);
                break;
            case 202:
                if (inputActivity.rechargeData == null || msg.arg1 < 0 || msg.arg1 >= inputActivity.rechargeData.billing.size()) {
                    break;
                }
                // Picking the billing that is already selected does nothing, so the product choice
                // and cached pay info are not reset.
                if (inputActivity.selectedBillingIndex == msg.arg1) {
                    break;
                }
                inputActivity.selectedBillingIndex = msg.arg1;
                inputActivity.selectedBilling = inputActivity.rechargeData.billing.get(inputActivity.selectedBillingIndex);
                inputActivity.products = inputActivity.selectedBilling.products;
                // Products belong to the billing, so the product index restarts at 0 and the
                // cached pay info is cleared before the views are redrawn.
                inputActivity.selectedProductIndex = 0;
                inputActivity.cachedPayInfo = null;
                inputActivity.refreshBillingViews();
                break;
            default:
                break;
        }
    }
}
