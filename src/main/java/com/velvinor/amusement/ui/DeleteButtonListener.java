/*
 * Handles the bottom delete button. It logs the click under a tag built from the screen name and
 * the button's view id, opens the delete confirmation, then hides the delete bar.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DeleteButtonListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    DeleteButtonListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("AmusementDownload", Integer.valueOf(R.id.amusement_app_bottom_delete)));
        this.activity.showDeleteConfirm();
        this.activity.deleteLayout.setVisibility(View.INVISIBLE);
    }
}
