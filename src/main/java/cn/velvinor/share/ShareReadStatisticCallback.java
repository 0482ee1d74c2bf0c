/*
 * Reports how the share statistics request ended through ShareReadActivity's printLog. It writes
 * the status code and error text on failure and the response body on success; headers and the
 * throwable are ignored.
 */
package cn.velvinor.share;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class ShareReadStatisticCallback extends RequestCallback {

    final ShareReadActivity activity;

    ShareReadStatisticCallback(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable error) {
        activity.printLog("shareStatistic  statusCode=" + statusCode
                + " error=" + errorMsg);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        activity.printLog("shareStatistic  s=" + s);
    }
}
