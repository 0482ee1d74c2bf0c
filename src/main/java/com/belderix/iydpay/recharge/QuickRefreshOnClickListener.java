/*
 * Records the tapped view's tag under the quick activity's log prefix and then calls refresh on
 * that activity. It holds no state beyond the activity reference.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickRefreshOnClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRefreshOnClickListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        quickActivity.refresh();
    }
}
