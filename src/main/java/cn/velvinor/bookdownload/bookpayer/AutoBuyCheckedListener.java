/*
 * Copies the auto-buy checkbox state into the dialog's showAutoBuy field on every toggle, so the
 * dialog can read the choice later.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.widget.CompoundButton;

class AutoBuyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final SubchapterOrderDialog dialog;
    
    AutoBuyCheckedListener(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.showAutoBuy = isChecked;
    }
}
