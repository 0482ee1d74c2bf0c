/*
 * Click listener that tracks the click and toggles the other-payment section, collapsing it with
 * the other_down arrow or expanding it with the other_up arrow.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class OtherPayToggleListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    OtherPayToggleListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));

            // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
            // expands the section.
            if (activity.otherPayLayout.getVisibility() == View.VISIBLE) {
                activity.otherPayLayout.setVisibility(View.GONE);
                activity.spreadImageView.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.other_down));
            } else {
                activity.otherPayLayout.setVisibility(View.VISIBLE);
                activity.spreadImageView.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.other_up));
            }
        } catch (Exception e) {
            // Exceptions, such as a failed drawable lookup, are printed and swallowed rather than
            // passed back to click dispatch.
            e.printStackTrace();
        }
    }
}
