// Stand-in for the Xinge push SDK's XGPushManager (not served by any registry): the push service is not installed, so registration fails and nothing is ever clicked.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    /** Error code given to every registration: the push service is not installed. */
    public static final int ERROR_NOT_INSTALLED = -1;

    public static void setTag(Context context, String tag) {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, ERROR_NOT_INSTALLED, "Xinge push service not installed");
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onFail(null, ERROR_NOT_INSTALLED, "Xinge push service not installed");
    }

    public static void unregisterPush(Context context) {
    }

    public static void setPushNotificationBuilder(Context context, int builderId, XGCustomPushNotificationBuilder builder) {
    }

    /** No notification was ever shown, so no click started the activity. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
