/*
 * Logs the outcome of the download report that JFQTask.reportDownload sends: the status code with
 * the error text on failure, or with the response body on success. Neither outcome triggers any
 * further action.
 */
package com.belderix.iydcore.jfq;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class DownloadCallback extends RequestCallback {
    final JFQTask owner;

    DownloadCallback(final JFQTask jfqTask) {
        this.owner = jfqTask;
    }

    @Override
    public void onFailure(final int statusCode, final String errDesc, final Throwable t) {
        Log.e("download","失败的往服务器传数据：" +statusCode +" " +errDesc);
    }

    @Override
    public void onSuccess(final int statusCode, final Headers headers, final String response) {
        Log.e("download","成功的往服务器传数据：" +statusCode +" " +response);
    }

}
