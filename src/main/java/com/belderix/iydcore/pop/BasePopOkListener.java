/*
 * Handles the OK button: it closes the owning popup window first, then passes the checkbox's
 * current state to onOkClick.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class BasePopOkListener implements View.OnClickListener {

    final BasePopDialog popup;

    BasePopOkListener(final BasePopDialog instance) {
        popup = instance;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.onOkClick(v, popup.checkBox.isChecked());
    }

}
