/*
 * Handles the reply to a birthday update request for UserInfoActivity. Both outcomes dismiss the
 * loading dialog and show a toast. Only success stores the new birthday in prefs, queues a
 * BirthdayTextUpdater through runOnUiThread to show it, and refreshes the user info.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class BirthdayUpdateCallback extends RequestCallback {
    final UserInfoActivity activity;
    /**
     * The value sent with the request, kept so it can be saved and shown once the server accepts
     * it; the reply body is only logged.
     */
    final String birthday;

    BirthdayUpdateCallback(UserInfoActivity activity, String birthday) {
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.dismissLoadingDialog();
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_fail));
        IydLog.e("UserInfoActivity", "updateBirthday->onFailure" + s);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        activity.dismissLoadingDialog();
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_success));
        IydLog.e("UserInfoActivity", "updateBirthday->onSuccess" + s);
        Prefs.putString(SPKey.USER_BIRTHDAY, birthday);
        activity.runOnUiThread(new BirthdayTextUpdater(this));
        activity.refreshUserInfo();
    }
}
