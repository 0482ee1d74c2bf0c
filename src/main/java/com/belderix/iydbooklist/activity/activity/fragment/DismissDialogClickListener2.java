/*
 * Cancel action of the delete confirmation: it only closes the dialog and leaves the fragment's
 * list and count untouched.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class DismissDialogClickListener2 implements View.OnClickListener {
    final BookListPublishFragment fragment;
    final IydConfirmDialog dialog;

    DismissDialogClickListener2(BookListPublishFragment fragment, IydConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
