package com.belderix.iydbookshelf.dialog;

import android.view.View;

class AddBookFirstListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookFirstListener(AddBookDialog addBookDialog1) {
        addBookDialog = addBookDialog1;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then sends an ImportBookEvent carrying the host activity's class to its
        // event bus.
        addBookDialog.dismiss();
        addBookDialog.hostActivity.getEventBus().post(new com.belderix.iydcore.event.addbook.ImportBookEvent(addBookDialog.hostActivity.getThisClass()));
    }
}
