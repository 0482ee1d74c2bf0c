/*
 * Click handler that turns edit mode off on the bookshelf. It then logs the click under the tag
 * the fragment maps from the clicked view's id.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class EditModeOffClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    EditModeOffClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.setEditMode(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
