/*
 * Receives the server's answer to a removal from a book list. onFailure only shows the failure
 * toast. onSuccess reads the JSON "result" flag into removeSucceeded and posts RefreshEvent and
 * NoDataEvent on the activity's event bus. It then passes this callback to
 * RemoveFromBooklistResultRunnable on the UI thread, which shows the outcome and reloads the list.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.R;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.d.RefreshEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to taking the selected books out of a book list; booklistId is the list the
 * screen reloads on success.
 */
class RemoveFromBooklistCallback extends RequestCallback {

    final AddShelfBookActivity addShelfBookActivity;
    final int booklistId;

    /**
     * Written on the network callback and read later on the UI thread by
     * RemoveFromBooklistResultRunnable.
     */
    boolean removeSucceeded;

    RemoveFromBooklistCallback(AddShelfBookActivity addShelfBookActivity, int booklistId) {
        this.addShelfBookActivity = addShelfBookActivity;
        this.booklistId = booklistId;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        ToastUtil.showShortToast(addShelfBookActivity.mApp, addShelfBookActivity.getResources().getString(R.string.str_share_shudan_del_fail));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        IydLog.e("--删除书籍", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optBoolean gives false when "result" is missing or is not a boolean. If the body is
            // not JSON, the exception leaves removeSucceeded at its starting false, so the
            // runnable shows the failure toast.
            removeSucceeded = jsonObject.optBoolean("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both events are posted whatever the result says, even when parsing failed.
        addShelfBookActivity.mEvent.post(new RefreshEvent());
        addShelfBookActivity.mEvent.post(new NoDataEvent());
        // The runnable reads removeSucceeded and booklistId from this object, so both must be set
        // before this call.
        addShelfBookActivity.runOnUiThread(new RemoveFromBooklistResultRunnable(this));
    }
}
