/*
 * The check goes through the settings manager with an UpdateCheckCallback, which calls
 * onCheckResult or onCheckFailed. onCheckResult records the newest version in Prefs and in the
 * info file, then either downloads quietly or opens UpdateAppActivity. Both that quiet download
 * and the ApkDownloadEvent handler go through downloadApk. downloadApk reuses a complete apk or
 * downloads one with an ApkDownloadCallback.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.UpdateAppActivity;
import com.belderix.iydcore.event.app.ApkDownloadEvent;
import com.belderix.iydcore.event.update.CheckUpdateEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import org.json.JSONException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App update: a CheckUpdateEvent asks the server for the newest version; a newer one is saved and
 * shown on the update screen. An ApkDownloadEvent request (tag 0) downloads its apk into the
 * update folder and installs it.
 */
public class UpdateAppAction extends BaseAction {

    public UpdateAppAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CheckUpdateEvent event) {
        // An invalid event is dropped with no request and no toast, even when it is manual.
        if (event.isValid()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("versionCode", String.valueOf(ChannelInfo.getVersionCode(mIydApp)));
            mIydApp.getSettingsManager().getWithoutCache(ApiUrls.appUpdateUrl, event.activityClass, "checkUpdate",
                    params, new UpdateCheckCallback(this, event));
        }
    }

    void onCheckResult(CheckUpdateEvent event, String body) {
        AppUpdateInfo info;
        try {
            info = AppUpdateInfo.fromJson(body);
        } catch (JSONException e) {
            onCheckFailed(event);
            return;
        }
        // The check time is saved once the body has parsed, whether or not an update is offered.
        Prefs.putLong(SPKey.UPDATE_APP_CHECK_TIME, System.currentTimeMillis());
        // No update means a version not above the installed one, or no url. For example, with 120
        // installed, a server 120 is no update, and a server 121 without a url is treated the
        // same.
        if (info.getVersion() <= ChannelInfo.getVersionCode(mIydApp) || TextUtils.isEmpty(info.getUrl())) {
            Prefs.putBoolean(SPKey.HD_CHECK, false);
            if (event.manual) {
                ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.software1));
            }
            return;
        }
        Prefs.putInt(SPKey.UPDATE_APP_VERSION, info.getVersion());
        Prefs.putString(SPKey.UPDATE_APP_VERSION_NAME, info.getVersionName());
        Prefs.putInt(SPKey.UPDATE_APP_BUILD, info.getBuild());
        Prefs.putBoolean(SPKey.UPDATE_APP_FORCE, info.isForce());
        Prefs.putBoolean(SPKey.HD_CHECK, true);
        // savePath is set because isApkReady and downloadApk read it from this object below.
        info.setSavePath(getApkPath(info));
        FileUtil.writeStringToFile(info.toJson(), getUpdateInfoPath());

        // An automatic check on Wi-Fi may fetch the apk quietly, as the setting allows; the user
        // is told by the notification when it is ready.
        if (!event.manual && !info.isForce() && !isApkReady(info)
                && Prefs.getBoolean(SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, true)
                && NetworkUtils.isWifi(mIydApp)) {
            // openAfterInstall and notifyProgress are both false here, so postUpdateAPPFail shows
            // no toast if this download fails.
            downloadApk(info, false, false, UpdateAppAction.class);
            return;
        }
        // This is reached on a manual check, a forced update, an apk that is already complete, the
        // setting turned off, or no Wi-Fi. The screen opens through the asking activity's class.
        Intent intent = new Intent(mIydApp, UpdateAppActivity.class);
        intent.putExtra("updateInfo", info.toJson());
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }

    void onCheckFailed(CheckUpdateEvent event) {
        if (event.manual) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.software3));
        }
    }

    public void onEventBackgroundThread(ApkDownloadEvent event) {
        if (event.isRequest()) {
            downloadApk(event.updateInfo, event.openAfterInstall, event.notifyProgress, event.eventClass);
        }
    }

    private void downloadApk(com.belderix.iydcore.model.ApkUpdateInfo info, boolean openAfterInstall,
                             boolean notifyProgress, Class eventClass) {
        // Without a save path, the path falls back to the build stored in Prefs: build 57 gives
        // BookApp_57.apk in the update folder, and build 0 if none was saved.
        String apkPath = TextUtils.isEmpty(info.getSavePath()) ? StoragePaths.getUpdateAppDir() + "BookApp_"
                + Prefs.getInt(SPKey.UPDATE_APP_BUILD, 0) + ".apk" : info.getSavePath();
        // The callback takes the target file first (FileDownloadCallback's path) and the
        // address as its extra.
        ApkDownloadCallback callback = new ApkDownloadCallback(this, apkPath, true, info.getUrl(),
                openAfterInstall, notifyProgress, eventClass, info);
        // A complete apk skips the network and goes straight to the callback's success path.
        // isApkReady reads info's own save path, so a fallback path is always downloaded again.
        if (isApkReady(info)) {
            callback.onSuccess(200, null, new File(apkPath));
            return;
        }
        mIydApp.getSettingsManager().download(info.getUrl(), eventClass, "downLoadApk", callback);
    }

    /**
     * The apk of this update is complete when it exists and, where the server gave one, its md5
     * matches.
     */
    private boolean isApkReady(com.belderix.iydcore.model.ApkUpdateInfo info) {
        String path = info.getSavePath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        // With no md5 from the server, any existing file counts; the comparison ignores case, so
        // digests in upper or lower case hex both match.
        return TextUtils.isEmpty(info.getMd5()) || info.getMd5().equalsIgnoreCase(Md5Utils.md5FilePath(path));
    }

    void postUpdateAPPFail(boolean openAfterInstall, String message) {
        IydLog.e("UpdateApp", "download failed: " + message);
        // Only a download the user started is reported; a quiet one fails silently.
        if (openAfterInstall) {
            ToastUtil.showShortToast(mIydApp, message);
        }
    }

    Intent getApkIntent(File apkFile) {
        Intent intent;
        // From Android N a file uri handed to another app throws, so the apk is shared as a
        // content uri through this FileProvider authority with read permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mIydApp, mIydApp.getPackageName() + ".amuse.provider", apkFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The same names that DeleteCacheFileAction keeps when it clears the update folder.
     */
    private String getUpdateInfoPath() {
        // The file name begins with the installed version code, for example 120updateAppInfo, so
        // each installed version has its own info file.
        return StoragePaths.getUpdateAppDir() + ChannelInfo.getVersionCode(mIydApp) + "updateAppInfo";
    }

    private String getApkPath(AppUpdateInfo info) {
        return StoragePaths.getUpdateAppDir() + "BookApp_" + info.getBuild() + ".apk";
    }
}
