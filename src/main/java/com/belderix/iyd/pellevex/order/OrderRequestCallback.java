/*
 * Handles the order-request response. The task's order handler parses it, gaps in the result are
 * filled from the task, and the result and raw text go to handleOrder. A network failure posts the
 * fail event instead.
 */
package com.belderix.iyd.pellevex.order;

import android.text.TextUtils;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.StatisticsHelper;

import cn.velvinor.order.OrderResult;

import okhttp3.Headers;

class OrderRequestCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;

    OrderRequestCallback(BookOrderAction.OrderOperate task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.postFailEvent(error);
        StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderRequest", "onFailure" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        task.bookOrderAction.printLog("requestOrder :" + rawResult);
        OrderResult orderResult = task.orderHandler.parseOrderResponse(rawResult);
        // A parsed result with an empty bookname takes the task's bookName.
        if (orderResult != null && TextUtils.isEmpty(orderResult.bookname)) {
            orderResult.bookname = task.bookName;
        }
        // For batch buying with an empty chapterId, the task's chapterId is set from the result's
        // fromchapter.
        if (orderResult != null && task.isBatchBuying
                && TextUtils.isEmpty(task.chapterId)) {
            task.chapterId = orderResult.fromchapter;
        }
        StatisticsHelper.trackEvent(task.bookOrderAction.mIydApp, "Entry_BookOrderRequest");
        // A null parse result is still handed to handleOrder together with the raw text.
        task.handleOrder(orderResult, rawResult);
    }

}
