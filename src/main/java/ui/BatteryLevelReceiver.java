/*
 * Broadcast receiver that turns the battery broadcast's level and scale into a fraction and passes
 * it to the reader view.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryLevelReceiver extends BroadcastReceiver {
    final IydReaderActivity activity;

    BatteryLevelReceiver(IydReaderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the reader view exists are ignored.
        if(activity.readerView != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level extra defaults to 0, so that broadcast is dropped. A level above the
            // scale is dropped too. Example: level 45 and scale 100 give 0.45.
            if(level <= 0 || scale <= 0 || level > scale) {
                return;
            }

            activity.readerView.setBatteryLevel(((float)level) / (((float)scale)));
        }
    }
}
