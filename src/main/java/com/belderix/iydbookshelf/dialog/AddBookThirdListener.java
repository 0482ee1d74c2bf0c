/*
 * On click, dismisses the add-book dialog first, then posts an OpenWifiBookEvent carrying the host
 * activity's class to the host's event bus.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class AddBookThirdListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookThirdListener(AddBookDialog dialog) {
        addBookDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        addBookDialog.dismiss();
        addBookDialog.hostActivity.getEventBus().post(new com.belderix.iydcore.event.book.OpenWifiBookEvent(addBookDialog.hostActivity.getThisClass()));
    }
}
