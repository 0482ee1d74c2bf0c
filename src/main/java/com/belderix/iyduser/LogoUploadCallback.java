/*
 * Handles the reply to a logo upload for UserInfoActivity. On success it reads "url" from the JSON
 * reply, stores it under USER_LOGO and queues a LogoUpdater. It then posts a UserInfoEvent and
 * refreshes the user info. Failure only logs and dismisses the loading dialog.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class LogoUploadCallback extends RequestCallback {
    final UserInfoActivity activity;

    LogoUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        IydLog.e("UserInfoActivity", "uploadUserLogo->onFailure" + s + "===="
                + throwable.getMessage());
        activity.dismissLoadingDialog();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.e("UserInfoActivity", "uploadUserLogo->onSuccess" + s);
        try {
            JSONObject json = new JSONObject(s);
            String logoUrl = json.optString("url");
            String logoPath = Prefs.getString(SPKey.USER_LOGO, "");
            // With no url in the reply, nothing is saved or shown, but the event and refresh
            // still run.
            if (!TextUtils.isEmpty(logoUrl)) {
                // keep the user id prefix of the stored logo
                String savedLogo = logoPath.startsWith(activity.userId) ? activity.userId + logoUrl : logoUrl;
                // Example: userId "42", stored "42/old.png" and url "/new.png" save "42/new.png",
                // the same userId prefix UserInfoCallback writes, while LogoUpdater still gets
                // "/new.png"; an unprefixed stored value saves the url as is.
                Prefs.putString(SPKey.USER_LOGO, savedLogo);
                activity.runOnUiThread(new LogoUpdater(this, logoUrl));
            }
            activity.mEvent.post(new UserInfoEvent(true));
            activity.refreshUserInfo();
        } catch (Exception e) {
        }
        // Sits after the try, so the dialog is dismissed even when the reply is not valid JSON.
        activity.dismissLoadingDialog();
    }
}
