/*
 * Handles the reply to CreatBookListActivity.submit. A failure only shows a toast. A success
 * records the result and the server id in the activity and marks it created, then posts change
 * events on the bus before running CreateBookListResultRunnable on the UI thread.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydcore.event.booklist.BookListChangedEvent;
import com.belderix.iydcore.event.booklist.BookListPublishedEvent;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线创建书单回调类
 */
class CreateBookListCallback extends RequestCallback {

    final CreatBookListActivity activity;
    /**
     * Holds the response's 'result' boolean; optBoolean gives false when the key is missing.
     */
    boolean success;

    CreateBookListCallback(CreatBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String result, Throwable throwable) {
        ToastUtil.showShortToast(activity.mApp, activity.getResources()
                .getString(ResourceIds.StringRes.str_share_shudan_creat_faild));
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers headers, String response) {
        IydLog.e("--空书单上传返回的数据", response);
        try {

            JSONObject object = new JSONObject(response);
            success = object.optBoolean("result");
            // The server id is kept only if none was set yet; optInt yields 0 when 'booklistID' is
            // absent, so a reply without it turns -1 into 0.
            if (activity.booklistId == -1) {
                activity.booklistId = object.optInt("booklistID");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.created = true;

        activity.mEvent.post(new BookListChangedEvent());
        // 从书单大厅进入时，发送书单发布事件
        if (activity.position != null && activity.position.equals("booklistground")) {
            activity.mEvent.post(new BookListPublishedEvent());
        }
        activity.mEvent.post(new NoDataEvent());
        activity.runOnUiThread(new CreateBookListResultRunnable(this));
    }
}
