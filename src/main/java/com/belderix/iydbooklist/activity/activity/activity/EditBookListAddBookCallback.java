/*
 * Handles the server reply after books are added from the edit screen. It records "result" in
 * success and posts refresh, plain-activity and no-data events regardless of outcome. A network
 * failure is ignored silently, with no toast shown.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.util.Log;

import com.belderix.iydcore.event.booklist.BookListRefreshEvent;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.e.PlainActivityEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class EditBookListAddBookCallback extends RequestCallback {

    final EditBookListActivity editActivity;
    /**
     * Stays false when the reply lacks a boolean "result" or fails to parse.
     */
    boolean success;


    EditBookListAddBookCallback(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
    }


    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String result) {
        IydLog.e("--添加书籍", result);
        try {
            JSONObject json = new JSONObject(result);
            success = json.optBoolean("result");
            Log.e("--", success + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The events go out even when parsing failed, so listeners refresh anyway.
        editActivity.mEvent.post(new BookListRefreshEvent());
        editActivity.mEvent.post(new PlainActivityEvent());
        editActivity.mEvent.post(new NoDataEvent());
    }

}
