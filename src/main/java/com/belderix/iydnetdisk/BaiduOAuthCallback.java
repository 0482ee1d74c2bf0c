/*
 * Receives the result of the Baidu OAuth sign-in started from the disk list screen. An exception
 * or a cancel logs a failed "add" for the Baidu disk. A completed sign-in with a non-null response
 * logs success, saves the access token and opens the file list. Every callback finishes the
 * activity.
 */
package com.belderix.iydnetdisk;

import com.baidu.oauth.BaiduOAuth;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.IydLog;

class BaiduOAuthCallback implements BaiduOAuth.OAuthListener {
    final IydNetDiskListActivity activity;

    BaiduOAuthCallback(IydNetDiskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(String msg) {
        activity.logUsage("add", activity.baiduDiskName, false);
        activity.finish();
    }

    @Override
    public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
        // A null response is neither logged nor saved, and the activity still finishes below.
        if (null != response) {
            activity.logUsage("add", activity.baiduDiskName, true);
            activity.baiduAccessToken = response.getAccessToken();
            IydLog.i("ddqq", "getBaiduAccessToken=mBaiduAccessToken==" + activity.baiduAccessToken);
            // The token is saved before the list opens at "/apps/Belderix" on disk index 0.
            Prefs.putString(SPKey.NETDISK_BAIDU_TOKEN, activity.baiduAccessToken);
            activity.openFileList("/apps/Belderix", 0);
        }
        // Runs for null and non-null responses alike.
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.logUsage("add", activity.baiduDiskName, false);
        activity.finish();
    }
}
