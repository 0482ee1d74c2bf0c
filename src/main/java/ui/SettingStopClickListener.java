package ui;

import android.view.View;

import com.belderix.iydtools.utils.IydLog;

class SettingStopClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    SettingStopClickListener(ListenBookSettingFragment arg1) {
        this.fragment = arg1;
    }

    /**
     * Hides the settings before stopping speech. The true argument matches the timer-expiry stop.
     */
    public void onClick(View arg2) {
        fragment.popBackStackSafely();
        IydLog.i("Caojx", "停止百度语音");
        fragment.readerActivity.stopListening(true);
    }
}
