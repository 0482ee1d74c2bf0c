/*
 * Handles the reply to a nickname update for UserInfoActivity. Both outcomes dismiss the loading
 * dialog and toast the result. On success the nickname is stored in prefs, shown through a
 * NicknameTextUpdater and announced with a UserInfoEvent, and then the user info is refreshed.
 */
package com.belderix.iyduser;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class NicknameUpdateCallback extends RequestCallback {
    final UserInfoActivity activity;
    /**
     * The value sent with the request; the reply body is only logged, so this value is what gets
     * saved.
     */
    final String nickname;

    NicknameUpdateCallback(UserInfoActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.dismissLoadingDialog();
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_fail));
        IydLog.e("UserInfoActivity", "updateNickname->onFailure" + s);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        activity.dismissLoadingDialog();
        IydLog.e("UserInfoActivity", "updateNickname->onSuccess" + s);
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_success));
        Prefs.putString(SPKey.USER_NICK_NAME, nickname);
        activity.runOnUiThread(new NicknameTextUpdater(this));
        activity.mEvent.post(new UserInfoEvent(true));
        activity.refreshUserInfo();
    }
}
