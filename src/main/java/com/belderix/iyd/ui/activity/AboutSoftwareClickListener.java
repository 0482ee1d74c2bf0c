/*
 * Opens SoftwareSpecialFragment through the about activity's showIydFragment, with slide-right
 * enter and exit animations. It then records the click under the tag the activity maps from the
 * clicked view's id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.fragment.SoftwareSpecialFragment;
import com.belderix.iydtools.utils.EventTracker;

class AboutSoftwareClickListener implements View.OnClickListener {
    final AboutSoftwareActivity aboutActivity;

    AboutSoftwareClickListener(AboutSoftwareActivity activity) {
      aboutActivity = activity;
    }

    @Override
    public void onClick(View v) {
        aboutActivity.showIydFragment(SoftwareSpecialFragment.class,
                SoftwareSpecialFragment.class.getName(), true, null,
                R.anim.slide_right_in, R.anim.slide_right_out);
        EventTracker.trackActivityClick(aboutActivity,
                aboutActivity.getItemTag(v.getId()));
    }
}
