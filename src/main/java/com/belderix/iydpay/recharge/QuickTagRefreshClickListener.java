/*
 * Logs the tapped view's tag and then submits the card recharge. Because the click is tracked
 * first, it is logged even if submitCardRecharge throws.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickTagRefreshClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickTagRefreshClickListener(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(quickActivity.getItemTag(view.getId()), quickActivity.logTagPrefix);
        quickActivity.submitCardRecharge();
    }

}
