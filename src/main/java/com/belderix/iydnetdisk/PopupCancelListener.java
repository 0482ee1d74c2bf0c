/*
 * Cancel button listener for a confirm popup: it runs the subclass's onCancelClick first and then
 * dismisses the popup window.
 */
package com.belderix.iydnetdisk;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final DeleteConfirmPopup popup;

    PopupCancelListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.onCancelClick();
        popup.popupWindow.dismiss();
    }
}
