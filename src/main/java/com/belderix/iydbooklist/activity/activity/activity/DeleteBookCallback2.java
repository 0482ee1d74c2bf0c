/*
 * Handles the reply to deleting the book at a given position in AddShelfBookActivity. On failure
 * it shows a delete-failed toast. On success it stores the response's "result" flag, posts
 * RefreshEvent and NoDataEvent, and hands the outcome to DeleteBookResultRunnable on the UI
 * thread.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.util.Log;

import com.app.booklist.res.R;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.d.RefreshEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteBookCallback2 extends RequestCallback {

    final AddShelfBookActivity addShelfBookActivity;
    /**
     * Index of the deleted book in the activity's list, later passed to removeBookAt.
     */
    final int position;

    DeleteBookCallback2(AddShelfBookActivity addShelfBookActivity, int position) {
        this.addShelfBookActivity = addShelfBookActivity;
        this.position = position;
    }

    /**
     * Set in onSuccess before the runnable is queued and read by DeleteBookResultRunnable; it
     * stays false when the body fails to parse or "result" is absent, since optBoolean defaults to
     * false.
     */
    boolean deleteSucceeded;

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        ToastUtil.showShortToast(addShelfBookActivity.mApp, addShelfBookActivity.getResources().getString(R.string.str_share_shudan_del_fail));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        IydLog.e("--删除书籍", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            deleteSucceeded = jsonObject.optBoolean("result");
            Log.e("--", deleteSucceeded + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both events are posted whatever the flag holds, including after a parse error.
        addShelfBookActivity.mEvent.post(new RefreshEvent());
        addShelfBookActivity.mEvent.post(new NoDataEvent());
        addShelfBookActivity.runOnUiThread(new DeleteBookResultRunnable(this));
    }
}
