/*
 * Handles the ensure button of the delete confirmation dialog. It asks the action to delete the
 * book list, passing isMine so the matching endpoint is picked, then dismisses the dialog.
 */
package com.belderix.iyd.pellevex.booklist;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydtools.app.IydBaseActivity;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final OpenBookListMorePopAction action;
    final int bookListId;
    final IydBaseActivity activity;
    final boolean isMine;
    final IydConfirmDialog dialog;

    ConfirmDeleteClickListener(OpenBookListMorePopAction action, int bookListId, IydBaseActivity activity, boolean isMine, IydConfirmDialog dialog) {
        this.action = action;
        this.bookListId = bookListId;
        this.activity = activity;
        this.isMine = isMine;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This only starts the request; the dialog closes without waiting for its reply.
        action.deleteBooklist(bookListId, activity, isMine);
        dialog.dismiss();
    }
}
