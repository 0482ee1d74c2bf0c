/*
 * Receives the server reply after books are added to a booklist. It parses the "result" flag into
 * success, posts refresh events to the activity's event bus, and then queues AddBookResultRunnable
 * on the UI thread to show the outcome and close the screen. On a network failure it only shows a
 * failure toast, and the activity stays open.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.util.Log;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.event.booklist.BookListRefreshEvent;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.e.PlainActivityEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class AddBookRequestCallback extends RequestCallback {

    final AddBookActivity addActivity;
    /**
     * Read by AddBookResultRunnable. It stays false when the reply is not valid JSON or lacks a
     * boolean "result", because optBoolean defaults to false.
     */
    boolean success;


    AddBookRequestCallback(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
        ToastUtil.showShortToast(addActivity.mApp, addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_add_fail));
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
        // These three events are posted whether or not the server reported success, and even when
        // parsing failed.
        addActivity.mEvent.post(new BookListRefreshEvent());
        addActivity.mEvent.post(new PlainActivityEvent());
        addActivity.mEvent.post(new NoDataEvent());
        // Running the toast and finish through runOnUiThread keeps them on the main thread,
        // whatever thread onSuccess runs on.
        addActivity.runOnUiThread(new AddBookResultRunnable(this));
    }

}
