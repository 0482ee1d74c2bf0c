/*
 * Receives the chooser's booklist load. A failure sends failedMsg so MessageHandler shows a toast,
 * and a success passes the JSON text to parseBooklists, which refills booklists and signals the
 * handler.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class LoadBooklistCallback extends RequestCallback {
    final ChooseBooklistDialog dialog;

    LoadBooklistCallback(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        dialog.handler.sendEmptyMessage(dialog.failedMsg);
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        Log.e("--booklistname", s);
        dialog.parseBooklists(s);
    }
}
