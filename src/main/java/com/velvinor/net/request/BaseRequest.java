/*
 * Holds the url, params, headers and tag set through setters; each subclass's buildRequest turns
 * them into an okhttp Request. Two helpers do the shared work: urlWithParams appends the params to
 * the url's query, and newBuilder starts a Request.Builder with the headers and the tag. The url
 * must be set before buildRequest, because HttpUrl.get throws on a url it cannot parse.
 */
package com.velvinor.net.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * What every request carries: url, params, headers and a tag; subclasses turn it into an okhttp
 * Request.
 */
public abstract class BaseRequest {
    protected String url;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String tag;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public abstract Request buildRequest();

    /**
     * Starts a builder with the url, the headers and the tag; null header names or values are
     * skipped.
     */
    protected Request.Builder newBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header() replaces any earlier value under the same name instead of adding a
                    // second one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * The url with the params added to its query, e.g. "http://a/b?x=1" with {y=2} gives
     * "http://a/b?x=1&y=2".
     */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null) {
                    // addQueryParameter percent-encodes keys and values; a null value adds the key
                    // with no "=".
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        return urlBuilder.build();
    }
}
