/*
 * Applies the built-in default skin from the store screen and marks its row as in use.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreDefaultUseClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreDefaultUseClickListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        EventTracker.trackActivityClick(this.activity, "SkinStoreActivity_use_11");
        // The default is applied by the file name "default.iydthm", a localized display name and
        // member flag "0".
        this.activity.applySkin("default.iydthm", this.activity.getResources().getString(R.string.str_main_str_skin_defult), "0");
        // State 4 with the in-use text matches what applying a downloaded skin sets on its row,
        // and disabling the button keeps the default from being reapplied until another skin's use
        // enables it again.
        this.activity.defaultSkinStateView.setTextState(4, this.activity.getResources().getString(R.string.str_main_str_skin_use), -6776680);
        this.activity.defaultSkinUseView.setEnabled(false);
        // The default skin is reported and tracked under id "11".
        this.activity.reportSkinUse("11");
        EventTracker.trackClassEventDefault(SkinStoreActivity.class, "user", "template.preference", "skin.11", "1");
    }
}
