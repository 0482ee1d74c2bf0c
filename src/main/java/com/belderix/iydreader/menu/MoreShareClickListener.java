/*
 * Opens sharing from the more menu. It first pops the more fragment off the back stack, then asks
 * the reader activity to go to sharing, and finally records the click under the view's id tag.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for share button click
 */
class MoreShareClickListener implements View.OnClickListener {

    final MoreFragment moreFragment;

    /**
     * Constructor
     * @param moreFragment parent fragment
     */
    MoreShareClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onClick(View view) {
        moreFragment.popBackStackSafely();
        moreFragment.readerActivity.gotoShare();
        EventTracker.trackFragmentClick(moreFragment, moreFragment.getItemTag(view.getId()));
    }
}
