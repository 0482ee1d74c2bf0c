/*
 * Touch listener that returns true for every touch, so its view consumes each touch and passes
 * none on.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchBlocker implements View.OnTouchListener {
    final ListenBookSettingFragment fragment;

    SettingTouchBlocker(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
