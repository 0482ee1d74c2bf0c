/*
 * Confirm button of the delete-published-list dialog: it sends the delete request, then, without
 * waiting for the reply, removes the row at the saved position, lowers userBookListNum by one,
 * e.g. "5" to "4", posts MSG_LOADED so the handler redraws, and dismisses the dialog.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class PublishConfirmDeleteClickListener implements View.OnClickListener {

    private final BookListPublishFragment fragment;
    private final int bookListId;
    private final int position;
    private final IydConfirmDialog dialog;

    PublishConfirmDeleteClickListener(BookListPublishFragment fragment, int bookListId, int position,
            IydConfirmDialog dialog) {
        this.fragment = fragment;
        this.bookListId = bookListId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.deletePublishedBookList(bookListId);
        fragment.bookListItems.remove(position);
        fragment.userBookListNum = String.valueOf(Integer.valueOf(fragment.userBookListNum) - 1);
        fragment.handler.sendEmptyMessage(fragment.MSG_LOADED);
        dialog.dismiss();
    }
}
