/*
 * Opens the software-version screen from the About screen: a click swaps in
 * SoftwareVersionFragment through the activity's fragment helper and then records the click for
 * analytics.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.fragment.SoftwareVersionFragment;
import com.belderix.iydtools.utils.EventTracker;

class AboutSoftwareVersionClickListener implements View.OnClickListener {
    final AboutSoftwareActivity activity;

    AboutSoftwareVersionClickListener(final AboutSoftwareActivity aboutSoftwareActivity) {
        this.activity = aboutSoftwareActivity;
    }

    @Override
    public void onClick(final View view) {
        // The fragment's class name also serves as its tag, and the two slide-right animations are
        // passed for entering and leaving.
        this.activity.showIydFragment(SoftwareVersionFragment.class, SoftwareVersionFragment.class.getName(), true, null, R.anim.slide_right_in, R.anim.slide_right_out);
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(view.getId()));
    }
}
