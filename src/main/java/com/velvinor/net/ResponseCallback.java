package com.velvinor.net;

import com.velvinor.net.handler.ResponseHandler;

import java.io.IOException;

import okhttp3.aq;
import okhttp3.g;
import okhttp3.h;

/**
 * Forwards both network outcomes to the handler, ignoring them when no handler was given.
 */
class ResponseCallback implements h {
    final NetworkClient client;
    final ResponseHandler callback;

    ResponseCallback(NetworkClient client, ResponseHandler responseHandler) {
        this.client = client;
        this.callback = responseHandler;
    }

    @Override
    public void a(g call, IOException e) {
        if (this.callback != null) {
            this.callback.a(call, e);
        }
    }

    @Override
    public void a(g call, aq response) {
        if (this.callback != null) {
            this.callback.a(call, response);
        }
    }
}
