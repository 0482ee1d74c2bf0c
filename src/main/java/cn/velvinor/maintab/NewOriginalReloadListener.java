/*
 * Reload callback held for a NewOriginalFragment. It keeps the fragment reference, but reload
 * reads only preferences.
 */
package cn.velvinor.maintab;

import android.util.Log;

import com.belderix.iydcore.webview.ReloadListener;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class NewOriginalReloadListener implements ReloadListener {
    final NewOriginalFragment fragment;

    NewOriginalReloadListener(NewOriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        // Pull-to-refresh only logs which channel is active
        int channelType = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        // A stored 1, which is also the default when unset, selects the boy-channel log line;
        // every other value selects the girl-channel one.
        if (1 == channelType) {
            Log.i("ChannelLog", "下拉刷新男频");
        } else {
            Log.i("ChannelLog", "下拉刷新女频");
        }
    }
}
