/*
 * Play button of the listen settings fragment. When the tap is not a fast repeat, it pops the
 * fragment off the back stack and then resumes the reader activity's speech.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.NetUtil;

class SettingPlayClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    SettingPlayClickListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // A second tap within half a second does nothing.
        if(!NetUtil.isFastClick()) {
            fragment.popBackStackSafely();
            fragment.readerActivity.resumeSpeaking();
        }
    }
}
