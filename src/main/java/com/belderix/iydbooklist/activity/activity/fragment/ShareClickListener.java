/*
 * Handles the collection screen's share text: records a click for the tag under
 * "collectionbooklist" and that view id, then calls shareBookList, which posts an event to open
 * the featured book list page.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;

import com.belderix.iydbooklist.res.R;
import com.belderix.iydtools.utils.EventTracker;

class ShareClickListener implements View.OnClickListener {

    private final BookListCollectionFragment fragment;

    ShareClickListener(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag("collectionbooklist",
                R.id.collection_booklist_text));
        fragment.shareBookList();
    }
}
