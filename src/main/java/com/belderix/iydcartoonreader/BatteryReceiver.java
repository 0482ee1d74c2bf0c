/*
 * Receives battery broadcasts and shows the charge as a percentage on the activity's battery view.
 */
package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final IydCartoonReaderActivity activity;

    BatteryReceiver(IydCartoonReaderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        if (level > 0 && scale > 0 && level <= scale) {
            // Scales the level to 0–100 with integer division: level 45 of scale 60 gives 4500 /
            // 60 = 75. A zero or missing level is skipped, so the view keeps its last value.
            int power = level * 100 / scale;
            activity.batteryView.setPower(power);
        }
    }

}
