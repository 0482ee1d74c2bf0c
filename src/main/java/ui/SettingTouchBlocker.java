package ui;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchBlocker implements View.OnTouchListener {
    final ListenBookSettingFragment fragment;

    SettingTouchBlocker(ListenBookSettingFragment arg1) {
        this.fragment = arg1;
    }

    /**
     * Consumes every touch so that touches do not pass through the setting panel to views beneath
     * it.
     */
    public boolean onTouch(View arg2, MotionEvent arg3) {
        return true;
    }
}
