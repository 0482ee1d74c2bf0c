/*
 * Handles the cancel button: it closes the owning popup window first, then passes the checkbox's
 * current state to onCancelClick.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class BasePopCancelListener implements View.OnClickListener {

    final BasePopDialog popup;

    BasePopCancelListener(final BasePopDialog instance) {
        popup = instance;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.onCancelClick(v, popup.checkBox.isChecked());
    }


}
