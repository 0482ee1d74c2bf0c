/*
 * Wraps one OkHttp client and turns GET, form or JSON POST, and file-upload calls into request
 * objects that are built and enqueued asynchronously. Shorter overloads fill in a null tag or null
 * headers and delegate to the fullest form, and every path ends in execute. Execute posts a start
 * status to the caller's handler before enqueueing. Results come back through a ResponseCallback
 * that forwards to that handler; with a null handler the call still runs, but nothing is reported.
 */
package com.velvinor.net;

import com.velvinor.net.config.ClientConfig;
import com.velvinor.net.request.BaseRequest;
import com.velvinor.net.request.FileRequest;
import com.velvinor.net.request.GetRequest;
import com.velvinor.net.request.PostRequest;
import com.velvinor.net.handler.ResponseHandler;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Dispatcher;

import org.json.JSONObject;

public class NetworkClient {
    /**
     * Taken from the config once at construction, so every call made here shares this client's
     * connection pool and dispatcher.
     */
    OkHttpClient client;

    public NetworkClient(ClientConfig config) {
        this.client = config.getClient();
    }

    public Call get(String httpUrl, Map<String, String> params, Map<String, String> headers, ResponseHandler callback) {
        return get(httpUrl, params, headers, null, callback);
    }

    public Call get(String httpUrl, Map<String, String> params, Map<String, String> headers, String tag, ResponseHandler callback) {
        GetRequest request = new GetRequest();
        request.setParams(params);
        request.setHeaders(headers);
        request.setTag(tag);
        request.setUrl(httpUrl);
        return execute(callback, request);
    }

    public Call get(String httpUrl, Map<String, String> params, ResponseHandler callback) {
        // This overload sends a GET with no headers and no tag.
        return get(httpUrl, params, null, callback);
    }

    public Call post(String httpUrl, Map<String, String> data, Map<String, String> headers, ResponseHandler callback) {
        return post(httpUrl, data, headers, null, callback);
    }

    public Call post(String httpUrl, Map<String, String> data, Map<String, String> headers, String tag, ResponseHandler callback) {
        // A null JSON body is passed, so only the form map, headers and tag are set on the
        // request.
        return postJson(httpUrl, data, (JSONObject) null, headers, tag, callback);
    }

    public Call postJson(String httpUrl, Map<String, String> params, JSONObject jsonBody, Map<String, String> headers, String tag, ResponseHandler callback) {
        PostRequest request = new PostRequest();
        request.setParams(params);
        request.setJson(jsonBody);
        request.setTag(tag);
        request.setHeaders(headers);
        request.setUrl(httpUrl);
        return execute(callback, request);
    }

    public Call upload(String httpUrl, Map<String, String> params, File file, Map<String, String> headers, ResponseHandler callback) {
        return upload(httpUrl, params, file, headers, null, callback);
    }

    public Call upload(String httpUrl, Map<String, String> params, File file, Map<String, String> headers, String tag, ResponseHandler callback) {
        FileRequest request = new FileRequest(file);
        request.setParams(params);
        request.setHeaders(headers);
        request.setUrl(httpUrl);
        request.setTag(tag);
        // The listener carries this client and the same handler that execute receives below.
        request.setDownloadListener(new FileDownloadListener(this, callback));
        return execute(callback, request);
    }

    /**
     * Returns the shared client's Dispatcher, the OkHttp object that queues and runs enqueued
     * calls and can list or cancel them.
     */
    public Dispatcher getOkHttpClient() {
        return this.client.dispatcher();
    }

    /**
     * The start status is posted before enqueue, so onStart is queued on the main thread ahead of
     * any result message for this call.
     */
    public Call execute(ResponseHandler callback, BaseRequest request) {
        Call call = this.client.newCall(request.buildRequest());
        if (callback != null) {
            callback.sendStatus(2);
        }
        call.enqueue(new ResponseCallback(this, callback));
        return call;
    }
}
