/*
 * Reloads the OriginalFragment on pull-down refresh by reopening the channel chosen by the stored
 * channel type.
 */
package cn.velvinor.maintab;

import android.util.Log;

import com.belderix.iydcore.webview.ReloadListener;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

class OriginalReloadListener implements ReloadListener {
    final OriginalFragment fragment;

    OriginalReloadListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        int channelType = Prefs.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        String channelUrl;
        // A stored 1, the default when unset, reopens the boy channel URL under the boyChannel
        // name and the BOY_CHANNEL key. Any other value uses the girl-channel equivalents. Both
        // calls pass the app's ref value.
        if (1 == channelType) {
            Log.i("ChannelLog", "下拉刷新男频");
            channelUrl = ApiUrls.boyChannelUrl;
            this.fragment.openChannel(channelUrl, "boyChannel", SPKey.BOY_CHANNEL, this.fragment.activity.getApp().getRef());
        } else {
            Log.i("ChannelLog", "下拉刷新女频");
            channelUrl = ApiUrls.girlChannelUrl;
            this.fragment.openChannel(channelUrl, "girlChannel", SPKey.GIRL_CHANNEL, this.fragment.activity.getApp().getRef());
        }
    }
}
