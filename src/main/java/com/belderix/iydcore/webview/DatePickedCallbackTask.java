/*
 * Runnable that reports a picked date to page script by calling the listener's JavaScript callback
 * with year, month and day.
 */
package com.belderix.iydcore.webview;

import android.widget.DatePicker;

class DatePickedCallbackTask implements Runnable {
    final DatePickerListener owner;
    final DatePicker picker;

    DatePickedCallbackTask(DatePickerListener owner, DatePicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void run() {
        // DatePicker months run from 0 to 11, so the +1 sends 1-based months: a picker month of 2
        // is sent as 3.
        owner.webView.loadUrl("javascript:" + owner.jsCallback + "(" + picker.getYear() + "," + (picker.getMonth() + 1) + "," + picker.getDayOfMonth() + ")");
    }
}
