/*
 * Receives the lifecycle callbacks of one string request and relays them to a RequestCallback. A
 * non-empty successful body is also stored in the client's dataCache under cacheKey. Start,
 * progress, failure and finish reach the callback directly. Success is wrapped in a
 * CachingResultRunnable and posted on the application's event bus instead. Success, cancel and
 * finish each call manager.remove with this request's key.
 */
package com.belderix.iydtools.app;

import android.text.TextUtils;

import com.velvinor.net.handler.StringResponseHandler;
import com.belderix.iydtools.net.FileUtils;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class CachingDownloadHandler extends StringResponseHandler {

    final NetClient manager;
    final String key, cacheKey, url;
    final RequestCallback callback;
    Long startTime;


    CachingDownloadHandler(NetClient manager, String key, String cacheKey, RequestCallback callback, String url) {
        this.manager = manager;
        this.key = key;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onSuccess(final int statusCode, Headers message, final String responseBody) {
        manager.remove(key);
        try {
            if (!TextUtils.isEmpty(cacheKey)) {
                // Caching is skipped for a null or empty cacheKey, and the expiry argument is 300
                // (5 * 60). Any exception here is only printed, so the result is still posted to
                // the callback below.
                manager.dataCache.putWithExpiry(cacheKey, responseBody, 5 * 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        manager.mApp.getEventBus().post(new MainThreadEvent(new CachingResultRunnable(this, statusCode, message, responseBody)));
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFailure(int statusCode, Headers message, Throwable error) {
        // HTTP statuses start at 100, so a lower code gets the network-retry message. For example,
        // 0 gets the retry text and 404 gets the download-failed text, each ending with the code
        // in parentheses.
        if (statusCode < 100) {
            callback.onFailure(statusCode, "网络异常请重试(" + statusCode + ")", message, error);
        } else {
            callback.onFailure(statusCode, "下载失败(" + statusCode + ")", message, error);
        }

        if (IydLog.getDebug()) {
            // Only in debug mode, one line per failure is appended to manager.logPath, holding the
            // URL, the status and the throwable's message.
            FileUtils.appendText(manager.logPath, url + " --statusCode:" + statusCode + "throwable:" + error.getMessage() + "\r\n");
        }

    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        callback.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        manager.remove(key);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        manager.remove(key);
        callback.onFinish();
    }

}
