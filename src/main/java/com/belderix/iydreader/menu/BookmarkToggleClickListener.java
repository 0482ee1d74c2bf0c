/*
 * Toggles the bookmark on the current page after popping the menu, with the fragment's
 * BookMarkExist flag choosing between deleting and adding.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BookmarkToggleClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    BookmarkToggleClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        if (this.fragment.BookMarkExist) {
            this.fragment.readerActivity.delCurrentPageBookMark();
        } else {
            this.fragment.readerActivity.addBookMark();
        }
        // The tag always uses the btn_mark id rather than the clicked view's id.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.btn_mark)));
    }
}
