/*
 * Click handler whose only action is to finish UploadHelpActivity, so any view it is set on closes
 * the help screen.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

class UploadHelpCloseClickListener implements View.OnClickListener {
    final UploadHelpActivity activity;

    UploadHelpCloseClickListener(UploadHelpActivity uploadHelpActivity) {
        this.activity = uploadHelpActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
