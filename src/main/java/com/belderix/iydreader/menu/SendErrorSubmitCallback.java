/*
 * Callback for the upload started by SendErrorSubmitListener; it reaches the fragment through that
 * listener. Either result shows the matching short toast and then deletes the screenshot and error
 * zip, so the files are removed whether or not the upload succeeded.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class SendErrorSubmitCallback extends RequestCallback {

    final SendErrorSubmitListener outer;

    SendErrorSubmitCallback(SendErrorSubmitListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(int responseCode, String result, Throwable t) {
        ToastUtil.showShortToast(outer.fragment.app, outer.fragment.activity.getString(ResourceIds.String.str_tijiao_error));
        // Unlike SendErrorCallback, this callback writes nothing to the log.
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
    }

    @Override
    public void onSuccess(int responseCode, okhttp3.Headers headers, String result) {
        ToastUtil.showShortToast(outer.fragment.app, outer.fragment.activity.getString(ResourceIds.String.str_tijiao_success));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
        SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
    }

}
