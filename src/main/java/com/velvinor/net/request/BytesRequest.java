/*
 * Builds a POST whose body is the byte array, typed by parsing the mime string; a null mime gives
 * a body with no content type.
 */
package com.velvinor.net.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts raw bytes of the given mime type; params, if any, go into the url's query.
 */
public class BytesRequest extends BaseRequest {
    private final byte[] data;
    private final String mime;

    public BytesRequest(byte[] data, String mime) {
        this.data = data;
        this.mime = mime;
    }

    @Override
    public Request buildRequest() {
        MediaType type = mime == null ? null : MediaType.parse(mime);
        return newBuilder(urlWithParams()).post(RequestBody.create(type, data)).build();
    }
}
