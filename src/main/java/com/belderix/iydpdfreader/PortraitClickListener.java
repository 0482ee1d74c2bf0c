/*
 * Switches the reader to portrait. It stores screen mode 0 in preferences, passes 0 to the
 * fragment's updateScreenMode, requests portrait orientation and logs the click.
 */
package com.belderix.iydpdfreader;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class PortraitClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    PortraitClickListener(PdfLayoutFragment layoutFragment) {
        this.layoutFragment = layoutFragment;
    }

    @Override
    public void onClick(View view) {
        // The mode is saved before the orientation request, which may recreate the activity, so
        // the stored value is already in place if that happens.
        Prefs.putInt(SPKey.READER_MORE_SCREEN, 0);
        layoutFragment.updateScreenMode(0);
        layoutFragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(R.id.screen_vertical));
    }
}
