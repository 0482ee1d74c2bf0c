/*
 * Runs on the UI thread after QuickPayInfoParseRunnable has filled rechargeInfo, and redraws the
 * quick-recharge screen from it. With no billing list it shows a pay-failure toast and closes the
 * activity. Otherwise it selects the first channel, hides the loading dialog, fits the product
 * list height and refreshes.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.ViewMeasurer;

class QuickBillingRefreshRunnable implements Runnable {

    final QuickPayInfoParseRunnable parseTask;

    QuickBillingRefreshRunnable(QuickPayInfoParseRunnable parseTask) {
        this.parseTask = parseTask;
    }

    @Override
    public void run() {
        parseTask.statusCallback.quickActivity.showBillingConfirm();
        // A null billingList means the parse produced no billing data, so there is nothing to
        // offer and the screen is closed.
        if (null == parseTask.statusCallback.quickActivity.rechargeInfo.billingList) {
            ToastUtil.showShortToast(parseTask.statusCallback.quickActivity.getApplication(), parseTask.statusCallback.quickActivity.getString(R.string.str_recharge_pay_fail));
            parseTask.statusCallback.quickActivity.finish();
        } else {
            parseTask.statusCallback.quickActivity.showSelectedChannel(parseTask.statusCallback.quickActivity.getFirstLabelKey());
            parseTask.statusCallback.quickActivity.dismissLoadingDialog();
            parseTask.statusCallback.quickActivity.toggleLoadingDialog(null);
            ViewMeasurer.fitListViewHeight(parseTask.statusCallback.quickActivity.productListView);
            parseTask.statusCallback.quickActivity.refresh();
        }
    }

}
