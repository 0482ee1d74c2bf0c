/*
 * Handles the download dialog's buy button. While the dialog's enabled flag is set, a click clears
 * the flag, logs the click and a purchase event, and closes the dialog with a true status.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.os.Handler;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadDialogBuyListener implements View.OnClickListener {
    
    final DownloadDialog dialog;
    
    DownloadDialogBuyListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View v) {
    	
        // Clearing the flag first makes later taps do nothing until DownloadDialogBuyResetRunnable
        // sets it again.
        if (dialog.enabled) {
            dialog.enabled = false;
            EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
            dialog.finishWithStatus(true);

            EventTracker.trackNoOpEvent(dialog, "book", "purchase", dialog.bookName, dialog.point, dialog.bookId, null);

            // 一秒钟之后重置按钮状态
            new Handler().postDelayed(new DownloadDialogBuyResetRunnable(this), 1000);
        } 
    }
}
