/*
 * Relays the callbacks of one string request to a RequestCallback, like the caching handler but
 * without storing the body. Success is wrapped in a DownloadResultRunnable and posted on the
 * application's event bus, so callback.onSuccess runs only when that runnable runs. Start,
 * progress, failure and finish are forwarded on the spot.
 */
package com.belderix.iydtools.app;

import com.velvinor.net.handler.StringResponseHandler;
import com.belderix.iydtools.net.FileUtils;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class DownloadHandler extends StringResponseHandler {

    final NetClient manager;
    final String key, url;
    final RequestCallback callback;
    Long startTime;


    DownloadHandler(NetClient manager, String key, RequestCallback callback, String url) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Headers message, String responseBody) {
        manager.remove(key);
        manager.mApp.getEventBus().post(new MainThreadEvent(new DownloadResultRunnable(this, statusCode, message, responseBody)));
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFailure(int statusCode, Headers message, Throwable error) {
        // Statuses below 100 cannot be HTTP codes and get the network-error message. Codes of 100
        // and above get the download-failed message, and both messages end with the code in
        // parentheses.
        if (statusCode < 100) {
            callback.onFailure(statusCode, "网络异常请重试(" + statusCode + ")", message, error);
        } else {
            callback.onFailure(statusCode, "下载失败(" + statusCode + ")", message, error);
        }

        // Only in debug mode, one line per failure with the URL, the status and the throwable
        // message is appended to manager.logPath.
        if (IydLog.getDebug()) {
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
