/*
 * Stop button of the listen settings fragment. It pops the fragment, logs the stop and calls
 * stopListening(true). Unlike the play button, it has no fast-click guard.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.IydLog;

class SettingStopClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    SettingStopClickListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.popBackStackSafely();
        IydLog.i("Caojx", "停止百度语音");
        fragment.readerActivity.stopListening(true);
    }
}
