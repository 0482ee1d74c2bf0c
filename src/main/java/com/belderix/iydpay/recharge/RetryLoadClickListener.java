/*
 * Retry handler for RechargeActivity that returns the screen to its loading state and reloads the
 * data.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for "retry load" button.
 * Resets UI and calls loadData(true, null).
 */
class RetryLoadClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RetryLoadClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.statusText.setText(AppResources.StringRes.str_recharge_downloading);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        // Only the loading and content areas stay visible; the price, card and error areas are
        // hidden until the reload fills them again.
        activity.priceLayout.setVisibility(View.GONE);
        activity.cardLayout.setVisibility(View.GONE);
        // Both containers are emptied so the reload does not add new items beside the old ones.
        activity.cardContainer.removeAllViews();
        activity.priceContainer.removeAllViews();
        activity.errorLayout.setVisibility(View.GONE);
        // The arguments (true, null) are passed on to loadData as given.
        activity.loadData(true, null);
    }
}
