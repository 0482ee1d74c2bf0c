/*
 * Switches the detailed status display on or off and keeps the full-screen checkbox set to the
 * opposite state, mirroring the full-screen listener.
 */
package com.belderix.iydpdfreader;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

class MoreDetailCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PdfLayoutFragment layoutFragment;

    MoreDetailCheckListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        layoutFragment.activity.setStatusMore(isChecked);
        // The tracked value is 1 when the box is checked and 2 when it is unchecked.
        int status = isChecked ? 1 : 2;
        EventTracker.trackClassEventDefault(layoutFragment.activity.getClass(), "user", "reader.preference", layoutFragment.getItemTag(R.id.more_detail_status), status + "");
        // When this change came from the full-screen box, that box already holds !isChecked, so no
        // further callback fires.
        layoutFragment.fullScreenCheck.setChecked(!isChecked);
    }
}
