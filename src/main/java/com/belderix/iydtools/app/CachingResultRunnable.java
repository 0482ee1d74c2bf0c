/*
 * Carries a finished request's status, headers and body until the posted event is executed, then
 * hands them to the caching handler's callback.onSuccess on whichever thread calls run.
 */
package com.belderix.iydtools.app;

import okhttp3.Headers;

class CachingResultRunnable implements Runnable {

    final CachingDownloadHandler handler;
    final int statusCode;
    final Headers response;
    final String body;

    CachingResultRunnable(CachingDownloadHandler handler, int statusCode, Headers response, String body) {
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
