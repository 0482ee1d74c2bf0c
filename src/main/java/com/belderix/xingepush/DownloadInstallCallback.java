/*
 * Turns a finished download into a notification that opens the file. onSuccess builds an
 * ACTION_VIEW intent whose content URI comes from FileProvider under the channel-derived
 * authority. APK files get the package-archive MIME type; other files get the type from
 * SystemFileOpener. The intent goes to the settings manager's showNotification. Failures are
 * ignored, so a failed download posts no notification.
 */
package com.belderix.xingepush;

import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.SystemFileOpener;

import java.io.File;

import okhttp3.Headers;

class DownloadInstallCallback extends FileDownloadCallback {

    /**
     * The receiver that started the download; its app field supplies the Context for FileProvider
     * and the settings manager that posts the notification.
     */
    final PushNotificationReceiver receiver;

    DownloadInstallCallback(PushNotificationReceiver receiver, String filePath, boolean autoContinue, boolean autoRename) {
        super(filePath, autoContinue, autoRename);
        this.receiver = receiver;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg3) {
    }

    @Override
    public void onSuccess(int i, Headers okHttpResponse, File file) {
        Intent intent = new Intent();
        String _extName = FileUtil.getFileExtension(file.getAbsolutePath());
        intent.setAction(Intent.ACTION_VIEW);
        // The match is exact and case-sensitive; any other extension string goes through the MIME
        // lookup instead.
        if (_extName.equals("APK")) {
            intent.setDataAndType(FileProvider.getUriForFile(receiver.app,
                    ChannelInfo.getChannelSource() + ".amuse.provider", file), "application/vnd.android.package-archive");
            // The grant lets the app that handles the view intent read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            String mtype = new SystemFileOpener().getMimeType(_extName);
            intent.setDataAndType(FileProvider.getUriForFile(receiver.app,
                    ChannelInfo.getChannelSource() + ".amuse.provider", file), mtype);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The id is "TYPE_DOWNLOAD_APP".hashCode(), a constant, so every completed download posts
        // under the same notification id.
        receiver.app.getSettingsManager().showNotification("TYPE_DOWNLOAD_APP".hashCode(), "下载完成,点击打开", 100, intent);
    }

}
