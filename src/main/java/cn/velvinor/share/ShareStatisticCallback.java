/*
 * Logs how the share statistics request ended, at info level under the NewShareActivity tag. It
 * writes the status code and error text on failure and the response body on success; nothing is
 * retried or shown.
 */
package cn.velvinor.share;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class ShareStatisticCallback extends RequestCallback {

    final NewShareActivity activity;

    ShareStatisticCallback(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable error) {
        String msg = "shareStatistic  statusCode=" + statusCode
                + " error=" + errorMsg;
        IydLog.i("NewShareActivity", msg);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        String msg = "shareStatistic  s=" + s;
        IydLog.i("NewShareActivity", msg);
    }
}
