package com.velvinor.net.handler;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.aq;
import okhttp3.g;

public abstract class StringResponseHandler extends ResponseHandler {
    public abstract void onSuccess(int statusCode, aa headers, String body);

    @Override
    public void writeBody(g call, aq response) throws IOException {
        // Reads the whole body into one String on the network thread and calls onSuccess there.
        onSuccess(response.JK(), response.JE(), response.JN().JV());
    }
}
