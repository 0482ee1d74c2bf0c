/*
 * Toggles a bookmark on the current page. It deletes the bookmark when BookMarkExist is set and
 * otherwise adds one, then hides the menu buttons and reports the click with the view's item tag.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookmarkClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    BookmarkClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.BookMarkExist) {
            this.activity.delCurrentPageBookMark();
        } else {
            this.activity.addBookMark();
        }

        this.activity.hideButtons();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
    }
}
