/*
 * Handler on the given looper that relays messages to the file list activity. Each message first
 * stores its data bundle on the activity. Codes 0, 1 and 2 then post a BookListEvent, and code 789
 * shows a loading dialog.
 */
package com.belderix.iydnetdisk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.iydcore.event.importfile.BookListEvent;

class FileListHandler extends Handler {
    final IydNetDiskFileListActivity activity;

    FileListHandler(IydNetDiskFileListActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This is stored before the switch, so even an unknown code replaces incomingBundle.
        activity.incomingBundle = msg.getData();
        switch (msg.what) {
            case 0:
                activity.mEvent.post(new BookListEvent());
                break;
            case 1:
                activity.mEvent.post(new BookListEvent());
                break;
            case 2:
                activity.mEvent.post(new BookListEvent());
                break;
            case 789:
                activity.showLoadingDialog("加载中……", false);
                break;
        }
    }
}
