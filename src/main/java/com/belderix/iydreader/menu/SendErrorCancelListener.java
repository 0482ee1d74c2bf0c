/*
 * Cancel button of the error-report popup. It closes the popup and deletes the captured screenshot
 * and error zip, so nothing is left behind when the report is dropped.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class SendErrorCancelListener implements View.OnClickListener {

    final SendErrorFragment fragment;
    final PopupWindow popup;

    SendErrorCancelListener(SendErrorFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
    }

}
