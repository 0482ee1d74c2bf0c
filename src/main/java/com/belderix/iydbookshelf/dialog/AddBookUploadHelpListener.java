/*
 * On click, dismisses the add-book dialog and then starts UploadHelpActivity with an explicit
 * Intent from the dialog's host activity, with no event bus involved.
 */
package com.belderix.iydbookshelf.dialog;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbookshelf.activity.UploadHelpActivity;

class AddBookUploadHelpListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookUploadHelpListener(AddBookDialog dialog) {
        addBookDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        addBookDialog.dismiss();
        addBookDialog.hostActivity.startActivity(new Intent(addBookDialog.hostActivity, UploadHelpActivity.class));
    }
}
