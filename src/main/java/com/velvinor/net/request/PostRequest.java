/*
 * Builds a POST in one of two ways, chosen by whether setJson was last given a non-null object.
 */
package com.velvinor.net.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Without a JSON body the params are sent as a form; with one, the JSON is the body and the
 * params go into the url's query.
 */
public class PostRequest extends BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private JSONObject json;

    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public Request buildRequest() {
        if (json != null) {
            // The JSON is sent through toString as a UTF-8 JSON body, and the form below is
            // skipped.
            return newBuilder(urlWithParams()).post(RequestBody.create(JSON, json.toString())).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
        }
        // In the form case the url gets no query params; a null or empty params map gives an empty
        // form body.
        return newBuilder(HttpUrl.get(url)).post(form.build()).build();
    }
}
