/*
 * Download callback for the ad APKs that handleAdAction starts. A failure shows one toast. A
 * success shows another toast and then asks the system to open the downloaded file as an Android
 * package, which brings up the installer. Progress goes straight to the base FileDownloadCallback,
 * which also holds the file path, resume flag and ad name.
 */
package com.belderix.iydcore.utils;

import android.content.Intent;
import android.net.Uri;

import com.belderix.iydcore.IydResources.StringIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

final class ApkDownloadCallback extends FileDownloadCallback {

    final IydBaseApplication application;

    ApkDownloadCallback(String filePath, boolean isResume, String adName, IydBaseApplication application) {
        super(filePath, isResume, adName);
        this.application = application;
    }

    @Override
    public void onFailure(int requestCode, String msg, Throwable e) {
        ToastUtil.showShortToast(application, application.getString(StringIds.software3));
    }

    @Override
    public void onProgress(long progress, long total) {
        super.onProgress(progress, total);
    }

    @Override
    public void onSuccess(int requestCode, Headers response, File mFile) {
        ToastUtil.showShortToast(application, application.getString(StringIds.software4));
        Intent intent = new Intent();
        // NEW_TASK is required because the installer is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the system route the file to the package installer.
        intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
        application.startActivity(intent);
    }
}
