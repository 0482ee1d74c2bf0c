/*
 * When the error popup is dismissed, calls both the status-bar hook and the reader-button hook of
 * the reader activity with false.
 */
package com.belderix.iydreader.menu;

import android.widget.PopupWindow;

class SendErrorDismissListener implements PopupWindow.OnDismissListener {

    final SendErrorFragment fragment;

    SendErrorDismissListener(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.readerActivity.setStateBarMainMenu(false);
        fragment.readerActivity.hideReaderButton(false);
    }

}
