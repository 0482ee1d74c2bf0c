/*
 * Click handler that tells the auto-reading menu fragment to stop auto reading, then logs the
 * click under the clicked view's tag.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class AutoMenuRefreshListener implements View.OnClickListener {

    final AutoReaderMenuFragment fragment;

    AutoMenuRefreshListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onStopAuto();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
