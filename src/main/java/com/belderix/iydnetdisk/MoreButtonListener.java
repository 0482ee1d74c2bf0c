/*
 * Opens the more-options popup as a drop-down under the activity's right image, with no offset,
 * and tracks the click on that button.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreButtonListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    MoreButtonListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MorePopup morePop = new MorePopup(this, activity);
        morePop.showAsDropDown(activity.rightImage, 0, 0);
        EventTracker.trackActivityClick(activity, activity.getItemTag(ResourceIds.ViewIds.netdisk_right));
    }
}
