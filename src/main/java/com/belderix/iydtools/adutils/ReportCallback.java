/*
 * Receives the result of a tracking URL fetch and only logs whether the click or show report
 * succeeded or failed. The response bytes are not read.
 */
package com.belderix.iydtools.adutils;

import com.belderix.iydtools.app.HttpRequestManager;
import com.belderix.iydtools.utils.IydLog;

final class ReportCallback implements HttpRequestManager.ResponseListener {
    final String eventType;

    ReportCallback(String type) {
        this.eventType = type;
    }

    @Override
    public void onSuccess(byte[] response) {
        // Any event type other than "click" is logged as a show.
        if (eventType.equals("click")) {
            IydLog.i("ADDEBUG", "成功上报[点击]监测链接");
        } else {
            IydLog.i("ADDEBUG", "成功上报[展示]监测链接");
        }
    }

    @Override
    public void onFailure(int reason) {
        if (eventType.equals("click")) {
            IydLog.i("ADDEBUG", "失败上报[点击]监测链接" + reason);
        } else {
            IydLog.i("ADDEBUG", "失败上报[展示]监测链接" + reason);
        }
    }
}
