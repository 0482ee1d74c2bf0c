/*
 * Broadcast receiver that rewrites the activity's time text with getTime() on every intent it
 * receives, whatever the intent's action or extras.
 */
package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeReceiver extends BroadcastReceiver {

    final IydCartoonReaderActivity activity;

    TimeReceiver(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.timeText.setText(activity.getTime());
    }

}
