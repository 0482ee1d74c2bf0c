/*
 * Handles the reply to a gender update for UserInfoActivity. Both outcomes dismiss the loading
 * dialog and toast the result. Failure also queues a GenderTextUpdater through runOnUiThread;
 * success stores the gender in prefs and refreshes the user info.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class GenderUpdateCallback extends RequestCallback {
    final UserInfoActivity activity;
    /**
     * Saved to prefs only on success; the reply body is just logged.
     */
    final String gender;

    GenderUpdateCallback(UserInfoActivity activity, String gender){
        this.activity = activity;
        this.gender = gender;
    }
    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.dismissLoadingDialog();
        activity.runOnUiThread(new GenderTextUpdater(this));
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_fail));
        IydLog.e("UserInfoActivity", "updateGender->onFailure" + s);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        activity.dismissLoadingDialog();
        IydLog.e("UserInfoActivity", "updateGender->onFailure" + s);
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.user_info_update_success));
        Prefs.putString(SPKey.USER_GENDER, gender);
        activity.refreshUserInfo();
    }
}
