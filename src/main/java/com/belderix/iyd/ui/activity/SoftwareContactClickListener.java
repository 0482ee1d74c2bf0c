/*
 * Opens the contact screen as a fragment when its view is clicked, then records the click under
 * the tag the activity derives from the view's id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.fragment.SoftwareContactFragment;
import com.belderix.iydtools.utils.EventTracker;

class SoftwareContactClickListener implements View.OnClickListener {

    final AboutSoftwareActivity activity;

    SoftwareContactClickListener(AboutSoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fragment's class name serves as its tag, and both transitions slide from the right.
        activity.showIydFragment(SoftwareContactFragment.class, SoftwareContactFragment.class.getName(), true, null, R.anim.slide_right_in, R.anim.slide_right_out);
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
