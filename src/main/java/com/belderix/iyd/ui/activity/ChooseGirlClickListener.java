/*
 * Handles the female choice on the splash gender picker, mirroring the male listener. It ends the
 * choosing state, tracks the click, swaps both images, stores "female" in the sex and choice keys
 * and posts ShelfStateEvent then ResetEvent.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.d.ResetEvent;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ChooseGirlClickListener implements View.OnClickListener {
    final IydLogoActivity activity;
    ChooseGirlClickListener(IydLogoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isChoosingGender = false;
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        activity.femaleImage.setImageResource(R.drawable.female_sel);
        activity.maleImage.setImageResource(R.drawable.main_choice_male_sel);
        // Here 2 means female; the boy listener writes 1 to the same key.
        Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        Prefs.putString(SPKey.USER_INFO_SEX, "female");
        Prefs.putString(SPKey.CHOICE_MALE_FEAMEL, "female");
        activity.mEvent.post(new ShelfStateEvent());
        activity.mEvent.post(new ResetEvent());
        // Disabling the male image after the choice stops a second tap from overwriting the stored
        // preferences.
        activity.maleImage.setEnabled(false);
    }
}
