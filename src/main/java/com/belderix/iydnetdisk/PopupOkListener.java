/*
 * OK button listener for a confirm popup: it runs onOkClick first and then dismisses the popup
 * window.
 */
package com.belderix.iydnetdisk;

import android.view.View;

class PopupOkListener implements View.OnClickListener {
    final DeleteConfirmPopup popup;

    PopupOkListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.onOkClick();
        popup.popupWindow.dismiss();
    }
}
