/*
 * Handles the reply to creating a booklist. It records whether the server reported success and, if
 * no list was chosen yet, adopts the new list's id. It then posts a NoDataEvent and continues on
 * the UI thread in CreateBooklistRunnable.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import com.booklist.app.res.R;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class CreateBooklistCallback extends RequestCallback {
    final ChooseBooklistDialog dialog;
    boolean success;

    CreateBooklistCallback(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        ToastUtil.showShortToast(dialog.hostActivity.getApp(),
                dialog.hostActivity.getResources().getString(R.string.str_share_shudan_creat_faild));
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        IydLog.e("--空书单上传返回的数据", s);
        JSONObject object;

        try {
            object = new JSONObject(s);
            success = object.optBoolean("result");
            // Applies only while selectedId is still the -1 sentinel. optInt yields 0 when
            // "booklistID" is absent, and that 0 is later passed to addBooksToBooklist as is.
            if (dialog.selectedId == -1) {
                dialog.selectedId = object.optInt("booklistID");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even when the body could not be parsed.
        dialog.hostActivity.getEventBus().post(new NoDataEvent());
        dialog.hostActivity.runOnUiThread(new CreateBooklistRunnable(this));
    }
}
