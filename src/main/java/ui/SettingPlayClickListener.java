package ui;

import android.view.View;

import com.belderix.iydtools.utils.NetUtil;

class SettingPlayClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    SettingPlayClickListener(ListenBookSettingFragment arg1) {
        this.fragment = arg1;
    }

    public void onClick(View arg2) {
        // Play acts only when no network is available; with a network the click does nothing.
        if(!com.belderix.iydtools.net.NetworkUtils.isNetworkAvailable(fragment.app)) {
            fragment.popBackStackSafely();
            fragment.readerActivity.resumeSpeaking();
        }
    }
}
