/*
 * Receives the upload's network events for UploadBookConfirmListener. Progress updates redraw the
 * loading dialog with a percentage and a cancel listener. Failure closes the dialog and shows a
 * toast. Success hands the body to handleUploadResult before closing the dialog.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;

class UploadCallback extends RequestCallback {

    final UploadBookConfirmListener owner;

    UploadCallback(UploadBookConfirmListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void onProgress(long uploadedTraffic, long totalTraffic) {
        super.onProgress(uploadedTraffic, totalTraffic);
        // Percent of bytes sent, truncated, so 512 of 2048 gives 25. A totalTraffic of 0 makes the
        // double division Infinity, or NaN when nothing is sent; the int cast turns these into
        // Integer.MAX_VALUE or 0.
        int progress = (int) (uploadedTraffic * 100.0 / totalTraffic);
        // The cancel listener gets "Upload", the same tag passed to postUpload in onConfirm.
        owner.fragment.activity.showLoadingDialog("上传中，请稍候……", progress, "", "", new DownloadCancelListener(null, "Upload"));
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        owner.fragment.activity.dismissLoadingDialog();
        ToastUtil.showShortToast(owner.fragment.app, "上传失败");
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String res) {
        // The result is parsed and toasted first. The dialog is dismissed afterwards even if
        // parsing failed, because handleUploadResult catches its own exceptions.
        owner.handleUploadResult(res);
        owner.fragment.activity.dismissLoadingDialog();
    }
}
