/*
 * Handles the server reply to saving an edited or new booklist. It records the "result" flag,
 * adopts the server's booklist id when none was set, and marks the activity as created. It posts
 * refresh events and then queues EditBookListSubmitResultRunnable on the UI thread to toast and
 * close. A network failure shows an edit-failure toast and leaves the screen open.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.event.booklist.BookListRefreshEvent;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.e.PlainActivityEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class EditBookListSubmitCallback extends RequestCallback {

    final EditBookListActivity editActivity;
    boolean success;


    EditBookListSubmitCallback(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
        ToastUtil.showShortToast(editActivity.mApp, editActivity.getString(ResourceIds.StringRes.str_edit_fail));
        IydLog.e("--编辑shibai传返回的数据", error_msg);
    }


    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String result) {
        IydLog.e("--编辑书单上传返回的数据", result);
        try {
            JSONObject json = new JSONObject(result);
            success = json.optBoolean("result");
            // A booklistId of -1 marks a booklist that was not yet saved, and only then is the
            // server's "booklistID" taken. optInt gives 0 when the key is missing.
            if (editActivity.booklistId == -1) {
                editActivity.booklistId = json.optInt("booklistID");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is set even when result is false or the reply failed to parse.
        editActivity.created = true;
        editActivity.mEvent.post(new BookListRefreshEvent());
        // The null check comes first, so a missing position skips the PlainActivityEvent instead
        // of throwing.
        if (editActivity.position != null && editActivity.position.equals("booklistground")) {
            editActivity.mEvent.post(new PlainActivityEvent());
        }
        editActivity.mEvent.post(new NoDataEvent());
        editActivity.runOnUiThread(new EditBookListSubmitResultRunnable(this));
    }

}
