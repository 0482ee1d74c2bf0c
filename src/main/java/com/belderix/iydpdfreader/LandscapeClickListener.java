/*
 * Switches the reader to landscape. It stores screen mode 1 in preferences, passes 1 to the
 * fragment's updateScreenMode, requests landscape orientation and logs the click.
 */
package com.belderix.iydpdfreader;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LandscapeClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    LandscapeClickListener(PdfLayoutFragment layoutFragment) {
        this.layoutFragment = layoutFragment;
    }

    @Override
    public void onClick(View view) {
        // The mode is saved before the orientation request, which may recreate the activity, so
        // the stored value is already in place if that happens.
        Prefs.putInt(SPKey.READER_MORE_SCREEN, 1);
        layoutFragment.updateScreenMode(1);
        layoutFragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(R.id.screen_horizontal));
    }
}
