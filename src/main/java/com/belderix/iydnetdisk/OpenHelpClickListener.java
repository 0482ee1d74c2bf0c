/*
 * Click listener that starts the usage-help activity from the file list, with no extras, and
 * leaves the current screen open.
 */
package com.belderix.iydnetdisk;

import android.content.Intent;
import android.view.View;

class OpenHelpClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    OpenHelpClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, NetDiskUsinghelpActivity.class);
        activity.startActivity(intent);
    }
}
