/*
 * Opens the error report screen from the more menu. It first pops the more fragment off the back
 * stack, then asks the reader activity to open the send-error fragment, and finally records the
 * click.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for error report button click
 */
class MoreClickListener implements View.OnClickListener {

    final MoreFragment moreFragment;

    /**
     * Constructor
     * @param moreFragment parent fragment
     */
    MoreClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }
    @Override
    public void onClick(View view) {
        moreFragment.popBackStackSafely();
        moreFragment.readerActivity.openSendErrorFragment();
        EventTracker.trackFragmentClick(moreFragment, moreFragment.getItemTag(view.getId()));
    }
}
