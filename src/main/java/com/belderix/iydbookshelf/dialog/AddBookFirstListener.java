/*
 * Closes the add-book dialog first, then posts an ImportBookEvent built with the host activity's
 * class to that activity's event bus when its view is clicked.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class AddBookFirstListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookFirstListener(AddBookDialog dialog) {
        addBookDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        addBookDialog.dismiss();
        addBookDialog.hostActivity.getEventBus().post(new com.belderix.iydcore.event.addbook.ImportBookEvent(addBookDialog.hostActivity.getThisClass()));
    }
}
