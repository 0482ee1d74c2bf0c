/*
 * Only logs a click on a download dialog item, using the tag the dialog stored for the clicked
 * view's id, and takes no other action.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadDialogItemListener implements View.OnClickListener {
    
    final DownloadDialog dialog;
    
    DownloadDialogItemListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
    }
}
