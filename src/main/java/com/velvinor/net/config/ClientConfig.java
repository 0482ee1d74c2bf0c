/*
 * Collects a pool size and retry and logging switches through setters. getClient then builds a new
 * OkHttpClient from the current values on each call, so a setter only affects clients built after
 * it. Timeouts are constant: 15 seconds to connect, and 30 to read and to write. With logging on,
 * LogInterceptor wraps every call and writes through NetLogger.
 */
package com.velvinor.net.config;

import android.content.Context;

import com.velvinor.net.log.NetLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings for one client; getClient builds the OkHttpClient from them.
 */
public class ClientConfig {
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 30;
    /**
     * Maximum idle connections kept in the pool; getClient gives each idle connection five minutes
     * before eviction.
     */
    private int poolSize = 5;
    /**
     * False by default, so getClient turns okhttp's connection-failure retry off unless it is
     * enabled.
     */
    private boolean retryEnabled;
    private boolean logEnabled;

    /**
     * The context is taken for the callers' sake; nothing here needs it yet.
     */
    public ClientConfig(Context context) {
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(poolSize, 5, TimeUnit.MINUTES))
                .retryOnConnectionFailure(retryEnabled)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        if (logEnabled) {
            builder.addInterceptor(new LogInterceptor());
        }
        return builder.build();
    }

    /**
     * Logs each request's method and url, and the status code and time of its response.
     */
    static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The timing spans chain.proceed, so it covers the network and any interceptors after
            // this one; a failing call throws before the second log line.
            long start = System.currentTimeMillis();
            NetLogger.d("--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            NetLogger.d("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        }
    }
}
