/*
 * Registered as the popup's edit listener, it only dismisses the delete popup and leaves bookmarks
 * unchanged.
 */
package com.belderix.iydpdfreader;

import android.view.View;

class BookmarkDeleteCancelListener implements View.OnClickListener {

    final PdfMarkListFragment markListFragment;

    BookmarkDeleteCancelListener(PdfMarkListFragment markListFragment) { this.markListFragment = markListFragment; }

    @Override
    public void onClick(View v) {
        markListFragment.delBookmarkPop.dismiss();
    }
}
