/*
 * Logs the tapped view's tag, looked up by view id, under the activity's logTagPrefix. The
 * listener changes no state and starts no request.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickTagPlanClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickTagPlanClickListener(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(quickActivity.getItemTag(view.getId()), quickActivity.logTagPrefix);
    }

}
