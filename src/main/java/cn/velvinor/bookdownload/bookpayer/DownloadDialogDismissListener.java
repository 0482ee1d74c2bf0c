/*
 * Handles the download dialog's dismiss control. It logs the click under the tag stored for the
 * view's id, then closes the dialog with a false status instead of the buy path's true.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadDialogDismissListener implements View.OnClickListener {
    
    final DownloadDialog dialog;
    
    DownloadDialogDismissListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
        dialog.finishWithStatus(false);
    }
}
