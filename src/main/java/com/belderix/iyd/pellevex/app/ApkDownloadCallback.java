/*
 * Reports an APK download to the rest of the app. Each outcome of the file transfer becomes an
 * ApkDownloadEvent on the shared event bus, tagged by stage, but only when progress reporting was
 * requested. On failure it also tells the owning UpdateAppAction through postUpdateAPPFail. On
 * success it hands the downloaded file to an InstallApkRunnable on the main thread, which shows
 * the install notification and may open the installer.
 */
package com.belderix.iyd.pellevex.app;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.app.ApkDownloadEvent;
import com.belderix.iydcore.model.ApkUpdateInfo;
import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

class ApkDownloadCallback extends FileDownloadCallback {

    /**
     * Fields are package-visible so InstallApkRunnable can reach the owning action and the open
     * flag through this callback.
     */
    final ApkUpdateInfo updateInfo;
    final UpdateAppAction updateAction;
    final boolean openAfterInstall;
    final boolean notifyProgress;
    final Class eventClass;

    ApkDownloadCallback(UpdateAppAction updateAction, String url, boolean goOn,
                        String targetFilePath, boolean openAfterInstall, boolean notifyProgress,
                        Class eventClass, ApkUpdateInfo updateInfo) {
        // The url, goOn flag and target path go to the base download class, which performs the
        // transfer itself.
        super(url, goOn, targetFilePath);
        this.updateAction = updateAction;
        this.openAfterInstall = openAfterInstall;
        this.notifyProgress = notifyProgress;
        this.eventClass = eventClass;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        // The failure report to the action is sent whether or not notifyProgress is set; only the
        // event below depends on it.
        updateAction.postUpdateAPPFail(openAfterInstall, updateAction.mIydApp.getString(R.string.str_main_no_network2));
        if (notifyProgress) {
            ApkDownloadEvent event = new ApkDownloadEvent(eventClass, updateInfo, openAfterInstall, notifyProgress);
            // Tag 2 marks failure, 5 marks progress and 1 marks completion, so listeners switch on
            // this value.
            event.tag = 2;
            updateAction.mEventBus.post(event);
        }
    }

    @Override
    public void onProgress(long completedSize, long totalSize) {
        if (notifyProgress) {
            ApkDownloadEvent event = new ApkDownloadEvent(eventClass, updateInfo, openAfterInstall, notifyProgress);
            event.tag = 5;
            // The percentage is computed in floating point and truncated, e.g. 512 of 2048 bytes
            // gives 25.0 and posts 25.
            event.progress = (int) (completedSize * 100.0 / totalSize);
            updateAction.mEventBus.post(event);
        }
    }

    @Override
    public void onSuccess(int statusCode, Headers response, File targetFile) {
        if (notifyProgress) {
            ApkDownloadEvent event = new ApkDownloadEvent(eventClass, updateInfo, openAfterInstall, notifyProgress);
            event.tag = 1;
            event.progress = 100;
            updateAction.mEventBus.post(event);
        }
        // Posting to the main handler makes the notification and the activity start run on the
        // main thread.
        updateAction.mIydApp.getMainHandler().post(new InstallApkRunnable(this, targetFile));
    }
}
