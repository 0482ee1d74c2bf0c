// Stand-in for the Xinge push SDK's XGPushBaseReceiver (not served by any registry): without the push service no callback is ever delivered.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /**
     * Empty here, so no broadcast reaches the callbacks below, unlike Xinge's receiver, which
     * dispatches them.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
