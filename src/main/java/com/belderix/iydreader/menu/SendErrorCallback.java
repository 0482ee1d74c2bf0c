/*
 * Request callback for an error-report upload. Whatever the result, it shows a short toast with
 * the error or success text, logs the server response under the ERROR tag, and deletes the
 * screenshot and error zip.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class SendErrorCallback extends RequestCallback {

    final SendErrorFragment fragment;

    SendErrorCallback(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int responseCode, String result, Throwable t) {
        ToastUtil.showShortToast(fragment.app, fragment.activity.getString(ResourceIds.String.str_tijiao_error));
        IydLog.i("ERROR", "提交失败：" + result);
        // Cleanup runs on failure as well, so the captured files do not outlive the attempt
        // however it ends.
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
    }

    @Override
    public void onSuccess(int responseCode, okhttp3.Headers headers, String result) {
        ToastUtil.showShortToast(fragment.app, fragment.activity.getString(ResourceIds.String.str_tijiao_success));
        IydLog.i("ERROR", "提交成功：" + result);
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
    }

}
