/*
 * Asks the fragment's shelfCallback, if one is set, to enter edit mode, and then logs the click.
 * The click is logged even when no callback is set.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ToolbarItemClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    ToolbarItemClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shelfCallback != null)
            fragment.shelfCallback.onEditModeChanged(true);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
