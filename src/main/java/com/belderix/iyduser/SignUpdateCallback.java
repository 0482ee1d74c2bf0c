/*
 * Request callback for a sign change. Both outcomes close the loading dialog and show a toast. On
 * success, the sign given to the constructor is saved to Prefs, the sign text is redrawn on the UI
 * thread, a UserInfoEvent is posted on the activity's bus, and the user info is reloaded, in that
 * order.
 */
package com.belderix.iyduser;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Handles the sign update request and keeps the sign text to store once it succeeds.
 */
class SignUpdateCallback extends RequestCallback {
    final UserInfoActivity activity;
    /**
     * The text that was sent in the request. It is kept here so that onSuccess can store exactly
     * that value.
     */
    final String sign;

    SignUpdateCallback(UserInfoActivity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // The loading dialog is closed first, in both outcomes, so it cannot stay on screen after
        // an error.
        activity.dismissLoadingDialog();
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_fail));
        IydLog.e("UserInfoActivity", "updateSign->onFailure" + s);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        activity.dismissLoadingDialog();
        IydLog.e("UserInfoActivity", "updateSign->onSuccess" + s);
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_success));
        // The sign is persisted only on success; on failure the old value stays.
        Prefs.putString(SPKey.USER_SIGN, sign);
        // runOnUiThread runs SignTextUpdater at once when this is already the UI thread, and posts
        // it otherwise. The sign was saved just before, so the updater sees the new value.
        activity.runOnUiThread(new SignTextUpdater(this));
        // Sends a user-info event so other listeners see the changed sign before the info is
        // refreshed.
        activity.mEvent.post(new UserInfoEvent(true));
        // This is the last step, after the sign is saved and the event is posted.
        activity.refreshUserInfo();
    }
}
