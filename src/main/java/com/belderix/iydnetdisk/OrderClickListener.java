/*
 * Handles the sort button. It shows an order popup at the bottom of the sort button and routes the
 * chosen rule through OrderSelectListener to the activity's sortBy. It also tracks the click.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class OrderClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    OrderClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        OrderPopup orderPopup = new OrderPopup(activity);
        orderPopup.setOrderChangeListener(new OrderSelectListener(this));
        orderPopup.showAtBottom(activity.orderButton, 0);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(ResourceIds.ViewIds.disk_order));
    }
}
