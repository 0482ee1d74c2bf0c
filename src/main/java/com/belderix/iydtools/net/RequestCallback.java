package com.belderix.iydtools.net;

import okhttp3.Headers;

public abstract class RequestCallback {

    public void onStart() {

    }

    public abstract void onSuccess(int statusCode, Headers response, String string);

    public abstract void onFailure(int statusCode, String reasonPhrase, Throwable throwable);

    /**
     * By default discards the response and forwards to the three-argument overload, so subclasses
     * only overriding that one still receive failures.
     */
    public void onFailure(int statusCode, String reasonPhrase, Headers response, Throwable throwable) {
        onFailure(statusCode, reasonPhrase, throwable);
    }

    public void onProgress(long currentSize, long totalSize) {

    }

    public void onFinish() {

    }
}
