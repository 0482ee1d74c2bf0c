package com.belderix.iydbookshelf.dialog;

import android.view.View;

class AddBookSecondListener implements View.OnClickListener {
    final AddBookDialog addBookDialog;

    AddBookSecondListener(AddBookDialog dialog) {
        addBookDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then sends an OpenNetDiskEvent carrying the host activity's class to its
        // event bus.
        addBookDialog.dismiss();
        com.belderix.iydcore.event.launch.OpenNetDiskEvent event = new com.belderix.iydcore.event.launch.OpenNetDiskEvent();
        event.activityClass = addBookDialog.hostActivity.getThisClass();
        addBookDialog.hostActivity.getEventBus().post(event);
    }
}
