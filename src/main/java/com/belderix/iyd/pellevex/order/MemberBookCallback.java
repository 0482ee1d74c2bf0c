/*
 * Handles the member-book response for an order task. It reads the first entry of the data array;
 * when that entry's resourceId matches the task's bookId, it stores the RedDiamond flag in
 * isNewBook and builds readStatistics from the other flagged service types. It then looks up the
 * book locally by bookId. A missing book triggers requestBookInfo, and a found book goes straight
 * to updateBookAndRequestOrder. Invalid JSON, an empty data array or a network failure end the
 * task through postFailEvent.
 */
package com.belderix.iyd.pellevex.order;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import java.util.Set;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员图书详情
 */
class MemberBookCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;

    MemberBookCallback(BookOrderAction.OrderOperate task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.bookOrderAction.printLog("getMemberBookHandler onFailure");
        StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderMember", "onFailure" + statusCode);
        task.postFailEvent(error);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        task.bookOrderAction.printLog("getMemberBookHandler onSuccess");
        // The set is read once up front; each flagged service's isBuy below records whether the
        // service is in this set.
        Set<String> memberServices = MemberUtils.getBagServiceTypes();
        JSONObject result;
        try {
            result = new JSONObject(rawResult);
        } catch (JSONException e) {
            e.printStackTrace();
            StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderMember", "onSuccess JSONException");
            task.postFailEvent(null);
            return;
        }
        JSONArray array = result.optJSONArray("data");
        // An absent or empty data array fails the task. A non-empty array continues to the book
        // lookup even when its first entry is null or belongs to another book.
        if (array != null && array.length() > 0) {
            JSONArray statisArray = new JSONArray();
            JSONObject data = array.optJSONObject(0);
            if (data != null) {
                String resourceId = data.optString("resourceId");
                // On a mismatch, isNewBook and readStatistics keep their earlier values.
                if (task.bookId != null && task.bookId.equals(resourceId)) {

                    JSONArray dataarray = data.optJSONArray("bookinfo");
                    if (dataarray != null) {
                        int length = dataarray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject dataj = dataarray.optJSONObject(i);
                            if (dataj != null) {
                                String serviceType = dataj.optString("serviceType");
                                boolean flag = dataj.optBoolean("flag");
                                // RedDiamond only sets isNewBook from its flag and never enters
                                // the statistics array.
                                if ("RedDiamond".equals(serviceType)) {
                                    task.isNewBook = flag;
                                } else {
                                    // Other types are kept only when flagged. For example, entries
                                    // A with flag true and B with flag false, where A is among the
                                    // bag service types, give [{"serviceType":"A","isBuy":true}].
                                    if (flag) {
                                        JSONObject bjo = new JSONObject();
                                        try {
                                            bjo.put("serviceType", serviceType);
                                            bjo.put("isBuy", memberServices.contains(serviceType));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        statisArray.put(bjo);
                                    }
                                }
                            }
                        }
                    }
                    // This is set even when bookinfo is absent, which stores the empty array
                    // string "[]".
                    task.readStatistics = statisArray.toString();
                }
            }

            StatisticsHelper.trackEvent(task.bookOrderAction.mIydApp, "Entry_BookOrderMember");

            IydLog.d("getMemberBookHandler------" + task.bookId);
            IydVenusApp app = (IydVenusApp) task.bookOrderAction.mIydApp;
            Book book = (Book) app.getDataManager().getData(
                    DataType.BOOK).querySingleData(
                    BookDao.Properties.BookId.eq(task.bookId));
            if (book == null) {
                task.requestBookInfo();
            } else {
                task.updateBookAndRequestOrder(book);
            }
        } else {
            task.postFailEvent(null);
        }
    }

}
