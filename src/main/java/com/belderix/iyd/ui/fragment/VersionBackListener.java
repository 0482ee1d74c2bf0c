/*
 * Back button handler for SoftwareVersionFragment. It pops the fragment back stack, then records a
 * click using the tag the fragment registered for the tapped view's id.
 */
package com.belderix.iyd.ui.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class VersionBackListener implements View.OnClickListener {
    final SoftwareVersionFragment fragment;


    VersionBackListener(SoftwareVersionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
