/*
 * Back button handler for SoftwareContactFragment. It pops the fragment back stack, then records a
 * click using the tag the fragment registered for the tapped view's id.
 */
package com.belderix.iyd.ui.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ContactBackListener implements View.OnClickListener {
    final SoftwareContactFragment fragment;


    ContactBackListener(SoftwareContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
