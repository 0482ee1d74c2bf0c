/*
 * Closes the crop screen from the close button and reports a cancelled result to the caller.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CropAlbumActivity activity;

    CancelClickListener(CropAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish so that the caller receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
