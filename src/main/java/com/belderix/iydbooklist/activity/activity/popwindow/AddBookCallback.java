/*
 * Handles the reply to the add-books request. It parses the JSON into the success and msg fields,
 * posts a NoDataEvent, and then shows the matching toast through AddBookRunnable on the UI thread.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.util.Log;

import com.booklist.app.res.R;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class AddBookCallback extends RequestCallback {
    final ChooseBooklistDialog dialog;
    /**
     * Written in onSuccess and read by AddBookRunnable. If the body is not valid JSON, both keep
     * their defaults of false and null, so no toast appears.
     */
    boolean success;
    String msg;

    AddBookCallback(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        ToastUtil.showShortToast(dialog.hostActivity.getApp(), dialog.hostActivity.getResources().getString(R.string.str_share_shudan_add_fail));
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        IydLog.e("--添加书籍", s);
        JSONObject object;
        try {
            object = new JSONObject(s);
            success = object.optBoolean("result");
            msg = object.optString("msg");
            Log.e("--", "" + success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted whether or not parsing worked.
        dialog.hostActivity.getEventBus().post(new NoDataEvent());
        dialog.hostActivity.runOnUiThread(new AddBookRunnable(this));
    }
}
