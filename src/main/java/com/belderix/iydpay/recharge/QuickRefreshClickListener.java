/*
 * Logs the click under the clicked view's tag with the activity's log prefix, then reloads the
 * quick activity through refresh.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickRefreshClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRefreshClickListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        quickActivity.refresh();
    }
}
