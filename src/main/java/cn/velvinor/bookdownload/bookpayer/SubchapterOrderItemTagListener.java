/*
 * Logs a click on a tagged item of the chapter order dialog through EventTracker, using the tag
 * the dialog stored for the view's id, and does nothing else.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SubchapterOrderItemTagListener implements View.OnClickListener {
    
    final SubchapterOrderDialog dialog;
    
    SubchapterOrderItemTagListener(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
    }
}
