/*
 * Cancel button of the collection screen's confirm dialog; it only dismisses the dialog, leaving
 * the list, count and server as they were.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {

    private final BookListCollectionFragment fragment;
    private final IydConfirmDialog dialog;

    DismissDialogClickListener(BookListCollectionFragment fragment, IydConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
