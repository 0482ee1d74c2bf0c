/*
 * Finishes UploadHelpActivity when the attached view is clicked; the listener holds the activity
 * only to call finish on it.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

/**
 * Closes the upload help page.
 */
class UploadHelpCloseListener implements View.OnClickListener {

    final UploadHelpActivity uploadHelpActivity;

    UploadHelpCloseListener(UploadHelpActivity activity) {
        this.uploadHelpActivity = activity;
    }

    @Override
    public void onClick(View v) {
        uploadHelpActivity.finish();
    }
}
