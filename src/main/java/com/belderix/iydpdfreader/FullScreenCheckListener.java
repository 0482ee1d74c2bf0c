/*
 * Switches full screen on or off and keeps the detail-status checkbox set to the opposite state.
 */
package com.belderix.iydpdfreader;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

class FullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PdfLayoutFragment layoutFragment;

    FullScreenCheckListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        layoutFragment.activity.setStatusMore(!isChecked);
        // The tracked value is 1 when the box is checked and 2 when it is unchecked.
        int status = isChecked ? 1 : 2;
        EventTracker.trackClassEventDefault(layoutFragment.activity.getClass(), "user", "reader.preference", layoutFragment.getItemTag(R.id.full_screen_mode), status + "");
        // Setting the other box fires its listener. That listener writes the same status and sets
        // this box to the value it already has, so no further callback fires.
        layoutFragment.detailStatusCheck.setChecked(!isChecked);
    }
}
