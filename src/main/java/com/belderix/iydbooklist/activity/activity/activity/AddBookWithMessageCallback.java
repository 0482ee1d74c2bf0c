/*
 * Receives the server reply for adding books and keeps both the "result" flag and the server's
 * "msg" text. It posts refresh and no-data events, then queues AddBookWithMessageRunnable on the
 * UI thread. On failure it differs from AddBookRequestCallback only in that it posts no
 * PlainActivityEvent.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.util.Log;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.booklist.BookListRefreshEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class AddBookWithMessageCallback extends RequestCallback {

    final AddBookActivity addActivity;
    boolean success;
    /**
     * Read by AddBookWithMessageRunnable. optString yields an empty string when "msg" is absent,
     * and the field stays null if the reply could not be parsed.
     */
    String msg;


    AddBookWithMessageCallback(AddBookActivity addActivity) {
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
            msg = json.optString("msg");
            Log.e("--", success + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The events are posted regardless of the success flag.
        addActivity.mEvent.post(new BookListRefreshEvent());
        addActivity.mEvent.post(new NoDataEvent());
        addActivity.runOnUiThread(new AddBookWithMessageRunnable(this));
    }

}
