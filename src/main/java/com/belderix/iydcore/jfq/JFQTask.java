/*
 * Wraps one app entry (JFQData) with checks and actions on it: whether its APK has been
 * downloaded, whether its package is installed, installing or launching it, and reporting download
 * or install events to StatisticConfig.downAppNotifyUrl. Reports go through the application's
 * settings manager with app_id and an action name as parameters, and DownloadCallback or
 * InstallCallback logs the reply. reportInstall sends only after isInstalled finds the package.
 */
package com.belderix.iydcore.jfq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JFQTask {

    private Context mContext;

    private JFQData data;

    String url = StatisticConfig.downAppNotifyUrl;

    /**
     * isInstalled, installApk, launchApp and reportDownload all use mContext, so they need a
     * non-null context here.
     */
    public JFQTask(JFQData data, Context context) {
        this.data = data;
        if (context != null) {
            this.mContext = context;
        }
    }

    public boolean isApkDownloaded() {
        boolean isDownload = false;
        if (data != null && !TextUtils.isEmpty(data.url)) {
            // The expected file is the md5 of the url plus .apk in the external storage root; null
            // data or an empty url counts as not downloaded.
            String downloadPath = Environment.getExternalStorageDirectory().getPath() + File.separator + Md5Utils.md5String(data.url) + ".apk";
            File apkFile = new File(downloadPath);
            if (apkFile.exists()) {
                isDownload = true;
            }
        }
        return isDownload;
    }

    public boolean isInstalled() {
        boolean isInstall = false;
        if (data != null && !TextUtils.isEmpty(data.packageName)) {
            ApplicationInfo add = null;
            try {
                // A package that is not found throws NameNotFoundException, which leaves the
                // result false.
                add = mContext.getPackageManager().getApplicationInfo(data.packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (add != null) {
                isInstall = true;
            }
        }
        return isInstall;
    }

    public void installApk(String apkPath) {
        if (!TextUtils.isEmpty(apkPath)) {
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                Intent intent = new Intent();
                // NEW_TASK lets the installer start from a context that is not an activity, such
                // as a broadcast receiver; nothing happens if the path is empty or the file is
                // missing.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        }
    }

    public void launchApp() {
        if (data != null && !TextUtils.isEmpty(data.packageName)) {
            try {
                // Any failure to start the app, including a package with no launch intent, is
                // swallowed.
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(data.packageName);
                mContext.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * data must be non-null because appId is read directly; the class passed along is mContext's
     * class.
     */
    public void reportDownload(IydBaseApplication application) {
        Log.e("download","url的往服务器传数据2：" +url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", data.appId);
        params.put("action", "download");
        application.getSettingsManager().get(url, mContext.getClass(), data.appId, params
                , new DownloadCallback(this));
    }

    public void reportInstall(IydBaseApplication application,Class<?> cls) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", data.appId);
        params.put("action", "install");
        // Install reports are sent only when the package is found on the device.
        if (isInstalled()) {
            Log.e("Install","url的往服务器传数据5：" +url);
            application.getSettingsManager().get(url, cls, data.appId, params
                    , new InstallCallback(this));
        }
    }
}
