/*
 * Broadcast receiver that refreshes the reader view on any broadcast it receives, and does nothing
 * before that view exists.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReaderRefreshReceiver extends BroadcastReceiver {
    final IydReaderActivity activity;

    ReaderRefreshReceiver(IydReaderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(activity.readerView != null) {
            // The intent is never read, so its action and extras make no difference.
            activity.readerView.refresh();
        }
    }
}
