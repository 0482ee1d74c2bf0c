/*
 * Click handler that calls the ZN adapter's toggleSelectAll, then refreshes the fragment's
 * selected count and select-all label and records the click under the view's tag.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ZNRefreshClickListener implements View.OnClickListener {

    final ZNImportFileFragment zNFragment;

    ZNRefreshClickListener(ZNImportFileFragment zNFragment) {
        this.zNFragment = zNFragment;
    }

    @Override
    public void onClick(View v) {
        zNFragment.adapter.toggleSelectAll();
        zNFragment.updateSelectedCount();
        zNFragment.updateSelectAllText();
        EventTracker.trackActivityClick(zNFragment.getActivity(), zNFragment.getItemTag(v.getId()));
    }
}
