/*
 * Click handler for the share item. It pops the more fragment off the back stack, asks the reader
 * activity to start sharing, then records the click under the tag for the view id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreShareClickListener implements View.OnClickListener {

    final PdfMoreFragment fragment;

    MoreShareClickListener(PdfMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.mupdfActivity.gotoShare();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
