/*
 * Holds a successful download's status, headers and body so that the handler's callback.onSuccess
 * can run later, from whichever thread executes the posted event.
 */
package com.belderix.iydtools.app;

import okhttp3.Headers;

class DownloadResultRunnable implements Runnable {

    final DownloadHandler handler;
    final int statusCode;
    final Headers response;
    final String body;

    DownloadResultRunnable(DownloadHandler handler, int statusCode, Headers response, String body) {
        this.handler = handler;
        this.statusCode = statusCode;
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(statusCode, response, body);
    }
}
