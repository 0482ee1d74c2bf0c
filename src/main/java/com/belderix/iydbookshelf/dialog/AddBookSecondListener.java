package com.belderix.iydbookshelf.dialog;

import android.view.View;

class AddBookSecondListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookSecondListener(AddBookDialog addBookDialog1) {
        addBookDialog = addBookDialog1;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then sends a ScanBookEvent carrying the host activity's class to its
        // event bus.
        addBookDialog.dismiss();
        addBookDialog.hostActivity.getEventBus().post(new com.belderix.iydcore.event.addbook.ScanBookEvent(addBookDialog.hostActivity.getThisClass()));
    }
}
