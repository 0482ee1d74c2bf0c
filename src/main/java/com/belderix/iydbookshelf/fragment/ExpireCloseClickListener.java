/*
 * Click handler for the expiry screen's close control: it tracks the click under the view's item
 * tag, then pops the fragment off the back stack.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ExpireCloseClickListener implements View.OnClickListener {
    final IydSubscripeExpireFragment expireFragment;

    ExpireCloseClickListener(IydSubscripeExpireFragment fragment) {
        this.expireFragment=fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(expireFragment, expireFragment.getItemTag(v.getId()));
        expireFragment.popBackStackSafely();
    }
}
