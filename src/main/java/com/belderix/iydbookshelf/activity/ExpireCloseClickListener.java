/*
 * Close handler for IydSubscripeExpireActivity. It records the click under the tag the activity
 * maps to the tapped view's id, then finishes the activity.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ExpireCloseClickListener implements View.OnClickListener {
    final IydSubscripeExpireActivity activity;

    ExpireCloseClickListener(IydSubscripeExpireActivity iydSubscripeExpireActivity) {
        this.activity = iydSubscripeExpireActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        this.activity.finish();
    }
}
