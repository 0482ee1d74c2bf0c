/*
 * Handles the male choice on the splash screen's gender picker. It ends the choosing state, tracks
 * the click, shows both images in their selected-state drawables and stores the choice in three
 * preference keys. It then posts ShelfStateEvent and ResetEvent and disables the female image so
 * the other option cannot be picked.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.d.ResetEvent;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ChooseBoyClickListener implements View.OnClickListener {
    final IydLogoActivity activity;
    ChooseBoyClickListener(IydLogoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isChoosingGender = false;
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        activity.maleImage.setImageResource(R.drawable.male_sel);
        activity.femaleImage.setImageResource(R.drawable.main_choice_female_sel);
        // Here 1 means male; ChooseGirlClickListener writes 2 to the same key.
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        Prefs.putString(SPKey.USER_INFO_SEX, "male");
        Prefs.putString(SPKey.CHOICE_MALE_FEAMEL, "male");
        activity.mEvent.post(new ShelfStateEvent());
        // Disabled between the two posts, whereas the girl listener disables its image after both.
        activity.femaleImage.setEnabled(false);
        activity.mEvent.post(new ResetEvent());
    }
}
