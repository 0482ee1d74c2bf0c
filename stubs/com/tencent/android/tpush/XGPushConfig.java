// Stand-in for the Xinge push SDK's XGPushConfig (not served by any registry): settings are accepted and kept nowhere.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setInstallChannel(Context context, String channel) {
    }
}
