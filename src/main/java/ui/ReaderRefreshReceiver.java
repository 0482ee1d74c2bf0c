package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReaderRefreshReceiver extends BroadcastReceiver {
    final IydReaderActivity activity;

    ReaderRefreshReceiver(IydReaderActivity arg1) {
        super();
        this.activity = arg1;
    }

    /**
     * Reloads content only when a reader view exists; broadcasts that arrive before that are
     * dropped.
     */
    public void onReceive(Context arg2, Intent arg3) {
        if(activity.readerView != null) {
            activity.readerView.refresh();
        }
    }
}
