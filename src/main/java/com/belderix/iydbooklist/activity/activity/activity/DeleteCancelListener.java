/*
 * Closes the delete confirm dialog opened by BookDeleteClickListener, leaving the book list
 * untouched.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {

    final BookDeleteClickListener deleteClickListener;


    DeleteCancelListener(BookDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    @Override
    public void onClick(View view) {
        deleteClickListener.bookAdapter.activity.confirmDialog.dismiss();
    }

}
