/*
 * Request callback for a skin download request from the skin store; each outcome only writes the
 * server's message or body to the error log and changes no state.
 */
package com.belderix.iyd.ui.activity;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

class SkinDownloadCallback extends RequestCallback {
    final SkinStoreActivity activity;

    SkinDownloadCallback(final SkinStoreActivity skinStoreActivity) {
        super();
        this.activity = skinStoreActivity;
    }

    @Override
    public void onFailure(final int code, final String message, final Throwable error) {
        Log.e("--skindownlodfailue", message);
    }

    @Override
    public void onSuccess(final int code, final okhttp3.Headers response, final String body) {
        Log.e("--skindownlodsussess", body);
    }
}
