/*
 * Logs the click under the tag of the view id fixed at construction, not the clicked view's own
 * id. It then shows the carrier products for the stored position.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickSelectClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;
    final int viewId;
    final int position;

    QuickSelectClickListener(RechargeActivityQuick a, int id, int p) {
        quickActivity = a;
        viewId = id;
        position = p;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(viewId), quickActivity.logTagPrefix);
        quickActivity.showCarrierProducts(position);
    }
}
