package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * Listener that dismisses the popup and clears the log and error directories
 */
class SendErrorClearListener implements View.OnClickListener {
    final SendErrorFragment errorFragment;
    final PopupWindow popupWindow;

    /**
     * Constructor
     * @param errorFragment parent fragment
     * @param popupWindow parent popup to close
     */
    SendErrorClearListener(SendErrorFragment errorFragment, PopupWindow popupWindow) {
        this.errorFragment = errorFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first, then the log and error directories are cleared, and then
        // the click is logged.
        popupWindow.dismiss();
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getLogDir()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorDir()));
        EventTracker.trackFragmentClick(errorFragment, errorFragment.getItemTag(view.getId()));
    }
}
