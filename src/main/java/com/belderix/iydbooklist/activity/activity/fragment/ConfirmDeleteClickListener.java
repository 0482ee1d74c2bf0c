/*
 * Confirm button of the cancel-collection dialog: it sends the cancel request, then, without
 * waiting for the reply, removes the row at the saved position, lowers userCollectionNum by one,
 * posts MSG_LOADED so the handler redraws, and dismisses the dialog.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {

    private final BookListCollectionFragment fragment;
    private final int booklistId;
    private final int position;
    private final IydConfirmDialog dialog;

    ConfirmDeleteClickListener(BookListCollectionFragment fragment, int booklistId, int position,
                                   IydConfirmDialog dialog) {

        this.fragment = fragment;
        this.booklistId = booklistId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.cancelCollection(booklistId);
        fragment.bookListItems.remove(position);
        // E.g. "4" becomes "3"; the string must hold a decimal integer for Integer.valueOf.
        fragment.userCollectionNum = String.valueOf(Integer.valueOf(fragment.userCollectionNum) - 1);
        fragment.handler.sendEmptyMessage(fragment.MSG_LOADED);
        dialog.dismiss();
    }
}
