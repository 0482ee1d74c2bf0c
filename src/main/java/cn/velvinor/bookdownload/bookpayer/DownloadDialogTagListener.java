/*
 * Records a click on a tagged view of the download dialog through EventTracker and does nothing
 * else. Its body is the same as DownloadDialogItemListener's.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadDialogTagListener implements View.OnClickListener {
    
    final DownloadDialog dialog;
    
    DownloadDialogTagListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
    }
}
