/*
 * Shared click handler for items in the more fragment. It pops the back stack first, then records
 * the click under the tag looked up from the view id, along with the activity's item map.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreItemClickListener implements View.OnClickListener {

    final PdfMoreFragment fragment;

    MoreItemClickListener(PdfMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityHit(fragment.mupdfActivity, fragment.mupdfActivity.getItemMap());
    }
}
