/*
 * Passes OkHttp's failure and response callbacks straight through to the caller's ResponseHandler
 * and drops them when no handler was given, which lets execute enqueue even with a null handler.
 */
package com.velvinor.net;

import com.velvinor.net.handler.ResponseHandler;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class ResponseCallback implements Callback {
    final NetworkClient client;
    final ResponseHandler callback;

    ResponseCallback(NetworkClient client, ResponseHandler responseHandler) {
        this.client = client;
        this.callback = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (this.callback != null) {
            this.callback.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.callback != null) {
            this.callback.onResponse(call, response);
        }
    }
}
