// Stand-in for the YunOS account SDK's SsoClient (not served by any registry): there is no YunOS
// account service here, so sign-in is never supported and any pending authorization ends cancelled.
package com.yunos.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SsoClient {
    private a_2 listener;

    public SsoClient(Activity activity, String appKey, String redirectUri) {
    }

    public static boolean isSsoSupport(Context context) {
        return false;
    }

    public boolean authorizeSso(a_2 listener, int requestCode) {
        this.listener = listener;
        return false;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onCancel();
            listener = null;
        }
    }
}
