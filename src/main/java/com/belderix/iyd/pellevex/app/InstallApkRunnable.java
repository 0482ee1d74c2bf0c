/*
 * Runs on the main thread after an APK download finishes. It builds the install intent for the
 * file, shows a notification that launches that intent, and starts the installer at once if the
 * callback was created with openAfterInstall.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Intent;

import java.io.File;

class InstallApkRunnable implements Runnable {

    final ApkDownloadCallback callback;
    final File apkFile;

    InstallApkRunnable(ApkDownloadCallback callback, File apkFile) {
        this.callback = callback;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        Intent installIntent = callback.updateAction.getApkIntent(apkFile);

        // The id is the hash of a constant string, so every download uses the same notification
        // id.
        callback.updateAction.mIydApp.getSettingsManager().showNotification(
                "downLoadApk".hashCode(),
                "新版已经准备好，马上安装有惊喜！",
                100,
                installIntent);

        if (callback.openAfterInstall) {
            callback.updateAction.mIydApp.startActivity(installIntent);
        }
    }
}
