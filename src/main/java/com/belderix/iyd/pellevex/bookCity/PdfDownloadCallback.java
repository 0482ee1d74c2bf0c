/*
 * Download callback for the PDF plugin zip. The base FileDownloadCallback receives the save path,
 * the notification flag and the title. These overrides turn its progress and results into
 * RefreshPluginsDownLoadUiEvent posts on the action's bus, and add a toast when the download
 * fails.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.reader.app.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

import okhttp3.Headers;

/**
 * Reports the PDF plugin download to the plugin screens as "pdf_plugin" start/progress/success/
 * failure, the same way the listen plugin download does. The plugin is the downloaded zip itself
 * (the PDF opener checks that file), so nothing is unpacked.
 */
class PdfDownloadCallback extends FileDownloadCallback {

    final DownloadPdfPluginAction pluginAction;
    /**
     * Read only in onSuccess, where the file's existence is logged.
     */
    final String pluginPath;

    PdfDownloadCallback(DownloadPdfPluginAction action, String savePath, boolean showNotification,
            String title, String pluginPath) {
        super(savePath, showNotification, title);
        this.pluginAction = action;
        this.pluginPath = pluginPath;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        IydLog.i("PluginCentric", "PDF插件下载失败:" + s);
        // The user gets a short toast on top of the failure event sent to the plugin screens.
        ToastUtil.showShortToast(pluginAction.mIydApp, pluginAction.mIydApp.getString(R.string.str_main_book_download_fail));
        pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("pdf_plugin", "failure"));
    }

    @Override
    public void onProgress(long current, long count) {
        // The base class's own progress handling runs first, even when the total size is unknown.
        super.onProgress(current, count);
        // A count of zero or less means the total is unknown; returning here avoids a division by
        // zero.
        if (count <= 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision, and doing it in long avoids
        // overflow for large files. Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (current * 100 / count);
        IydLog.i("PluginCentric", "PDF插件下载进度：" + progress);
        pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("pdf_plugin", "progress", progress));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, File file) {
        // The file argument is not read. Success is posted whether or not pluginPath exists;
        // existence only goes to the log.
        File plugin = new File(pluginPath);
        IydLog.i("PluginCentric", "PDF插件下载成功:" + plugin + " exists=" + plugin.exists());
        pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("pdf_plugin", "success"));
    }
}
