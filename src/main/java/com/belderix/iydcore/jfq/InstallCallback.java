/*
 * Logs the outcome of the install report that JFQTask.reportInstall sends: the status code with
 * the error text on failure, or with the response body on success. Neither outcome triggers any
 * further action.
 */
package com.belderix.iydcore.jfq;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class InstallCallback extends RequestCallback {
    final JFQTask owner;

    InstallCallback(final JFQTask jfqTask) {
        this.owner = jfqTask;
    }

    @Override
    public void onFailure(final int statusCode, final String errDesc, final Throwable t) {
        Log.e("Install","失败的往服务器传数据3：" +statusCode +" " +errDesc);
    }

    @Override
    public void onSuccess(final int statusCode, final Headers headers, final String response) {
        Log.e("Install","成功的往服务器传数据4：" +statusCode +" " +response);
    }

}
