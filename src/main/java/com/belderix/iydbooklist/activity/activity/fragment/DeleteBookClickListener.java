/*
 * Confirm action for deleting one published booklist: it starts the delete request, then updates
 * the fragment's list and count at once without waiting for the reply.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.util.Log;
import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class DeleteBookClickListener implements View.OnClickListener {
    final BookListPublishFragment fragment;
    final int bookId;
    final int itemIndex;
    final IydConfirmDialog dialog;

    DeleteBookClickListener(BookListPublishFragment fragment, int bookId, int itemIndex, IydConfirmDialog dialog) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.itemIndex = itemIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.deletePublishedBookList(bookId);
        Log.e("--bookli", "delete");
        fragment.bookListItems.remove(itemIndex);
        // The count is kept as a decimal string, so "5" becomes "4"; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        fragment.userBookListNum = String
                .valueOf(Integer.valueOf(fragment.userBookListNum).intValue() - 1);
        fragment.handler.sendEmptyMessage(fragment.MSG_LOADED);
        dialog.dismiss();
    }
}
