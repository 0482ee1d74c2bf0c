/*
 * Handles the order dialog's dismiss control. It logs the click under the view's stored tag and
 * closes the dialog with finishWithOrder(false), leaving any stored auto-buy order untouched.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SubchapterOrderDismissListener implements View.OnClickListener {
    
    final SubchapterOrderDialog dialog;
    
    SubchapterOrderDismissListener(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
        dialog.finishWithOrder(false);
    }
}
