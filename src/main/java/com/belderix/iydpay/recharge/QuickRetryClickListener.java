/*
 * Logs the click, makes the list loading layout visible, and shows the channel at
 * selectedChannelIndex again.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickRetryClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRetryClickListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        quickActivity.listLoadingLayout.setVisibility(View.VISIBLE);
        quickActivity.showSelectedChannel(quickActivity.selectedChannelIndex);
    }
}
