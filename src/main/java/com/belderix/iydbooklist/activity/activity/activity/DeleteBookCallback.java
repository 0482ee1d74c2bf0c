/*
 * Handles the server reply for deleting books from a booklist. It parses the "result" flag into
 * success and always posts refresh, plain-activity and no-data events on the activity's event bus.
 * A network failure does nothing, and no toast or UI update follows either outcome.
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

class DeleteBookCallback extends RequestCallback {

    final EditBookListActivity editActivity;
    /**
     * Stays false when the reply has no boolean "result" or is not valid JSON.
     */
    boolean success;


    DeleteBookCallback(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
    }


    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String result) {
        IydLog.e("--删除书籍", result);
        try {
            JSONObject json = new JSONObject(result);
            success = json.optBoolean("result");
            Log.e("--", success + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted whatever success holds, including after a parse error.
        editActivity.mEvent.post(new BookListRefreshEvent());
        editActivity.mEvent.post(new PlainActivityEvent());
        editActivity.mEvent.post(new NoDataEvent());
    }

}
