/*
 * Click handler that asks the auto-reading menu fragment to start auto reading, then logs the
 * click under the clicked view's tag.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class AutoMenuHideListener implements View.OnClickListener {

    final AutoReaderMenuFragment fragment;

    AutoMenuHideListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onStartAuto();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
