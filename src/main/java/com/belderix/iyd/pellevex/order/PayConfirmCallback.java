/*
 * Handles the pay-confirmation response for one chapter of an order task. It parses the response
 * with the task's order handler against the chapterId given at construction and passes the result
 * to handleOrder. Failures post the fail event and a statistics exit.
 */
package com.belderix.iyd.pellevex.order;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import cn.velvinor.order.OrderResult;

import okhttp3.Headers;

class PayConfirmCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;
    final String chapterId;

    PayConfirmCallback(BookOrderAction.OrderOperate task, String chapterId) {
        this.task = task;
        this.chapterId = chapterId;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.bookOrderAction.printLog("getPayConfirmOrderHandler onFailure error=" + error);
        IydLog.logWarning("联网失败分章订单确认：" + statusCode);
        task.postFailEvent(error);
        StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderConfirm", "onFailure" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        task.bookOrderAction.printLog("getPayConfirmOrderHandler onSuccess responseString=" + rawResult);
        Log.e("Lubo", "requestPayConfirmOrder : " + rawResult);

        // The entry event is counted before the pre-download check, so discarded responses are
        // counted too.
        StatisticsHelper.trackEvent(task.bookOrderAction.mIydApp, "Entry_BookOrderConfirm");
        // For a pre-download, the response is discarded and the task fails with a please-wait
        // message unless the reader activity is on top; ordinary requests always parse.
        if (task.isPreDownload && !BookOrderAction.isReaderActivityOnTop(task.bookOrderAction.mIydApp)) {
            task.postFailEvent("正在处理中，请稍候");
            IydLog.e("Lubo", "Cancel PreDownload by isReaderActivityOnTop");
        } else {
            OrderResult orderResult = task.orderHandler.parseOrderPlayResponse(rawResult, chapterId);
            task.handleOrder(orderResult, rawResult);
        }
    }

}
