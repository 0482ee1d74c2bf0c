/*
 * Click handler for the bookmark list's add row; it asks the reader activity held by the fragment
 * to add a bookmark.
 */
package com.belderix.iydpdfreader;

import android.view.View;

class AddBookmarkClickListener implements View.OnClickListener {

    final PdfMarkListFragment markListFragment;

    AddBookmarkClickListener(PdfMarkListFragment markListFragment) { this.markListFragment = markListFragment; }

    @Override
    public void onClick(View v) {
        markListFragment.mupdfActivity.addBookMark();
    }
}
