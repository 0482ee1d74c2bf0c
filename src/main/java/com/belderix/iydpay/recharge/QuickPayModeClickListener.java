/*
 * Logs the click, then branches on the pay mode fixed at construction. Modes 0 and -2 both try to
 * resume a pending payment, and mode 2 asks for a recharge refresh. Any other mode shows the
 * selected channel again.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickPayModeClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;
    final int payMode;

    QuickPayModeClickListener(RechargeActivityQuick a, int mode) {
        quickActivity = a;
        payMode = mode;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        if (payMode == 0) {
            // The button is disabled only when a payment was actually resumed, so it stays usable
            // otherwise.
            if (quickActivity.resumePendingPay()) {
                quickActivity.resultBtn1.setEnabled(false);
            }
        } else if (payMode == 2) {
            quickActivity.notifyRechargeRefresh();
        } else if (payMode == -2) {
            if (quickActivity.resumePendingPay()) {
                quickActivity.resultBtn1.setEnabled(false);
            }
        } else {
            quickActivity.showSelectedChannel(quickActivity.selectedChannelIndex);
        }
    }
}
