package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryLevelReceiver extends BroadcastReceiver {
    final IydReaderActivity activity;

    BatteryLevelReceiver(IydReaderActivity arg1) {
        super();
        this.activity = arg1;
    }

    public void onReceive(Context arg6, Intent arg7) {
        if(activity.readerView != null) {
            int v0 = arg7.getIntExtra("level", 0);
            int v1 = arg7.getIntExtra("scale", 100);
            // Ignores zero or negative values and any level above the scale. Example: level 45
            // with scale 100 sets 0.45.
            if(v0 <= 0 || v1 <= 0 || v0 > v1) {
                return;
            }

            activity.readerView.setBatteryLevel(((float)v0) / (((float)v1)));
        }
    }
}
