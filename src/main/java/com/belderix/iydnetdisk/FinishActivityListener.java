/*
 * Click listener that only closes the usage-help activity it was created for.
 */
package com.belderix.iydnetdisk;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final NetDiskUsinghelpActivity activity;

    FinishActivityListener(NetDiskUsinghelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
