/*
 * GET request: params go into the query, and newBuilder adds the headers and the tag.
 */
package com.velvinor.net.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {
    @Override
    public Request buildRequest() {
        return newBuilder(urlWithParams()).get().build();
    }
}
