/*
 * Closes the skin preview screen from its back button, tracking the click before finishing.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinPreviewBackClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewBackClickListener(final SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // The tag uses the fixed "skinPreview" page and the back button's id, not the clicked
        // view's id.
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("skinPreview", R.id.iyd_custom_back_image_btn));
        this.activity.finish();
    }
}
