/*
 * Handles taps on the "other payment methods" header. It records the click under the view's tag,
 * then shows or hides the activity's other-pay container and swaps the arrow drawable to match.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Toggles the "other payment methods" container and flips its arrow
 * icon.  Exceptions are printed and swallowed.
 */
class DetailToggleListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    DetailToggleListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        try {
            EventTracker.trackActivityClick(activity,
                    activity.getItemTag(Integer.valueOf(view.getId())));
            // The container's own visibility is the toggle state, so a container left INVISIBLE
            // counts as hidden and becomes VISIBLE on this tap.
            if (activity.otherPayLayout.getVisibility() == View.VISIBLE) {
                activity.otherPayLayout.setVisibility(View.GONE);
                // other_down goes with the collapsed state and other_up with the expanded one.
                activity.spreadImageView.setImageDrawable(
                        activity.getResources().getDrawable(
                                AppResources.DrawableRes.other_down));
            } else {
                activity.otherPayLayout.setVisibility(View.VISIBLE);
                activity.spreadImageView.setImageDrawable(
                        activity.getResources().getDrawable(
                                AppResources.DrawableRes.other_up));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
