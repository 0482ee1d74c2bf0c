/*
 * Handles the result of a file download. A failure logs the status code and shows a short failure
 * toast. A success shows a short toast, then passes the downloaded file's absolute path and
 * extension to SystemFileOpener so the system can open it. Progress is left to the superclass.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.util.Log;

import com.belderix.iyd.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.SystemFileOpener;

import java.io.File;

import okhttp3.Headers;

class AdBookDownloadCallback extends FileDownloadCallback {

    /**
     * Only its mIydApp is read, as the context for toasts, string lookups and opening the file.
     */
    final OpenAdBookAction owner;

    AdBookDownloadCallback(OpenAdBookAction owner, String url,
                           boolean override, String filepath) {
        super(url, override, filepath);
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
                  Throwable throwable) {
        Log.e("download", "onFailure :失败" + statusCode);
        ToastUtil.showShortToast(owner.mIydApp, owner.mIydApp
                .getString(R.string.software3));
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers,
                  File responseString) {
        ToastUtil.showShortToast(owner.mIydApp, owner.mIydApp
                .getString(R.string.software4));
        String filepath = responseString.getAbsolutePath();
        SystemFileOpener fileOpener = new SystemFileOpener();
        String fileSuffix = FileUtil
                .getFileExtension(filepath);
        fileOpener.open(owner.mIydApp,
                responseString.getAbsolutePath(), fileSuffix);
    }

}
