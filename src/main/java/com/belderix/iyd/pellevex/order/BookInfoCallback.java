/*
 * Finishes the book-information request of an order task. On success the task parses the response
 * into a Book, which then drives updateBookAndRequestOrder. A network failure or an unparseable
 * result ends the task through postFailEvent and a statistics event.
 */
package com.belderix.iyd.pellevex.order;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import okhttp3.Headers;

class BookInfoCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;

    BookInfoCallback(BookOrderAction.OrderOperate task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.postFailEvent(error);
        StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderInfo", "onFailure" + error);
        IydLog.logWarning("联网失败图书信息：" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        IydLog.i("Lubo", "requestBookInfo :" + rawResult);
        Book bookInfo = task.getBookInfoData(rawResult);
        // A null Book means parsing failed, so the fail event gets a null message, unlike
        // onFailure, which passes the server error.
        if (bookInfo == null) {

            StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderInfo", "onSuccess book Null");
            task.postFailEvent(null);
            IydLog.logWarning("解析失败图书信息");
        } else {
            task.updateBookAndRequestOrder(bookInfo);
        }
    }

}
