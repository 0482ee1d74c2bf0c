/*
 * Reads the whole successful body into a String and passes it, with the status code and headers,
 * to onSuccess on the thread delivering the response.
 */
package com.velvinor.net.handler;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Call;

public abstract class StringResponseHandler extends ResponseHandler {
    public abstract void onSuccess(int statusCode, Headers headers, String body);

    @Override
    public void writeBody(Call call, Response response) throws IOException {
        onSuccess(response.code(), response.headers(), response.body().string());
    }
}
