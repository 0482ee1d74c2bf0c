/*
 * Logs the click, then acts on the action fixed at construction. A value of 2 resumes a pending
 * payment and disables the first result button when that succeeds. A value of -2 closes the quick
 * activity, and any other value only logs.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickCancelClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;
    final int action;

    QuickCancelClickListener(RechargeActivityQuick a, int act) {
        quickActivity = a;
        action = act;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        if (action == 2) {
            if (quickActivity.resumePendingPay()) {
                quickActivity.resultBtn1.setEnabled(false);
            }
        } else if (action == -2) {
            quickActivity.close();
        }
    }
}
