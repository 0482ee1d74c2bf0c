package ui;

import android.view.View;

import com.belderix.iydtools.utils.NetUtil;

class SettingPlayClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    SettingPlayClickListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Play acts only when no network is available; with a network the click does nothing.
        if(!com.belderix.iydtools.net.NetworkUtils.isNetworkAvailable(fragment.app)) {
            fragment.popBackStackSafely();
            fragment.readerActivity.resumeSpeaking();
        }
    }
}
