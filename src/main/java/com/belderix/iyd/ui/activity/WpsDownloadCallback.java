/*
 * Download callback for the wps_plugin installer. Each result is logged through the activity and
 * posted as a RefreshPluginsDownLoadUiEvent with status "failure", "progress" (with a percent) or
 * "notInstall". On success it also shows a toast and opens the downloaded file with ACTION_VIEW so
 * the system installer can take over.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.ChannelInfo;

import java.io.File;

import okhttp3.Headers;

class WpsDownloadCallback extends FileDownloadCallback {

    final PluginCentricActivity activity;

    WpsDownloadCallback(PluginCentricActivity activity, String url, boolean autoRename, String destFileDir) {
      super(url, autoRename, destFileDir);
      this.activity = activity;
    }
    @Override
    public void onFailure(int status, String message, Throwable e) {
        activity.println("wps下载失败:" + status);
        ToastUtil
                .showShortToast(activity.mApp, activity.getString(R.string.str_main_book_download_fail));
        activity.mEvent.post(new RefreshPluginsDownLoadUiEvent(
                "wps_plugin", "failure"));
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Multiplying before dividing keeps whole percents in long arithmetic; for example, 512 of
        // 2048 bytes gives 512*100/2048 = 25.
        int progress = (int) (bytesWritten * 100 / totalSize);
        activity.println("wps下载进度：" + progress);
        activity.mEvent.post(new RefreshPluginsDownLoadUiEvent(
                "wps_plugin", "progress", progress));
    }


    @Override
    public void onSuccess(int status, Headers responseMsg, File destFile) {
        activity.println("wps下载成功:" + status);
        // Posted before the installer opens, so the UI already shows the file as downloaded but
        // not yet installed.
        activity.mEvent.post(new RefreshPluginsDownLoadUiEvent("wps_plugin", "notInstall"));
        ToastUtil
                .showShortToast(activity.mApp, activity.getString(R.string.str_main_plugin_download_wps_success));
        Intent insIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri contentUri = FileProvider.getUriForFile(activity,
                    ChannelInfo.getChannelSource() + ".amuse.provider",
                    destFile);
            insIntent = new Intent(Intent.ACTION_VIEW, contentUri);
            insIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI with the APK MIME type is used, and NEW_TASK is added
            // only on this branch.
            insIntent = new Intent(Intent.ACTION_VIEW);
            insIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            insIntent.setDataAndType(Uri.fromFile(destFile), "application/vnd.android.package-archive");
        }

        activity.startActivity(insIntent);
    }
}
