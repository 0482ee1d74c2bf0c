/*
 * An OkHttp callback for one url that reports each ping's outcome to CheckHostAction.checkResult;
 * OkHttp calls one of the two methods per call, on its own callback thread.
 */
package com.belderix.iyd.pellevex.app;

import com.belderix.iydtools.utils.IydLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of one host ping. Like the plain GET check, any status from 200 to 500 counts as
 * reachable; a failed call or another status counts as a failure.
 */
class HostCheckCallback implements Callback {

    final CheckHostAction action;
    final String url;

    HostCheckCallback(CheckHostAction action, String url) {
        this.action = action;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        IydLog.i("CHK", "Exception:" + e);
        action.checkResult(url, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        IydLog.i("CHK", "responseCode:" + code);
        // The body is never read, so the response is closed to release its connection. For
        // example, a 404 or a 500 still counts as reachable, while a 501 does not.
        response.close();
        action.checkResult(url, code >= 200 && code <= 500);
    }
}
