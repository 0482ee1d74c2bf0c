/*
 * Records a click on a tagged view of the chapter order dialog and takes no other action. Its body
 * is the same as SubchapterOrderItemTagListener's.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SubchapterOrderTagListener implements View.OnClickListener {
    
    final SubchapterOrderDialog dialog;
    
    SubchapterOrderTagListener(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
    }
}
