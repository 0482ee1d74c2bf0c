/*
 * Follows the download of a plugin archive and reports its state as RefreshPluginsDownLoadUiEvent
 * with key speak_plugin and status failure, progress or success. The save path, unzip flag and tag
 * are handed to FileDownloadCallback. On completion the archive is unpacked into the plugin
 * directory. A toast confirms success only if the TTS plugin path then exists and is readable, but
 * the success event is posted either way.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.reader.app.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

import okhttp3.Headers;

class DownloadListenBookPluginHandler extends FileDownloadCallback {

        final DownLoadListenBookPluginAction pluginAction;

        DownloadListenBookPluginHandler(DownLoadListenBookPluginAction action,
                                        String savePath, boolean unzip, String tag) {
            super(savePath, unzip, tag);
            this.pluginAction = action;
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            IydLog.i("PluginCentric", "听书插件下载失败:" + s);
            // Failure is reported in two ways: a short toast for the user and a failure event for
            // the download UI.
            ToastUtil.showShortToast(pluginAction.mIydApp, pluginAction.mIydApp.getString(R.string.str_main_book_download_fail));

            pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("speak_plugin", "failure"));
        }

        @Override
        public void onProgress(long current, long count) {
            // The base class handles the progress first, then the percentage is posted.
            super.onProgress(current, count);
            // Multiplying before dividing keeps integer precision: current 512 of count 2048 gives
            // 51200 / 2048 = 25.
            int progress = (int) (current * 100 / count);//下载进度
            IydLog.i("PluginCentric","听书插件下载进度："+progress);
            pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("speak_plugin", "progress", progress));
        }

        @Override
        public void onSuccess(int i, Headers response, File file) {
            // Holding the IydLog class lock means two completions in one process cannot run the
            // unpack and the check at the same time.
            synchronized (IydLog.class) {
                IydLog.reportMainThread();
                IydLog.i("ListenBook", "听书插件下载成功:" + i);
                // zt-zip's unpack extracts every entry of the archive under the plugin directory.
                org.zeroturnaround.zip.ZipUtil.unpack(
                        file,
                        new File((StoragePaths.getPluginDir())));
                IydLog.i("ListenBook", "getListenBookPluginFileDir:" + (StoragePaths.getPluginDir()));
                File listenPlugin = new File((StoragePaths
                        .getTtsPluginPath()));
                IydLog.i("ListenBook", "listenPlugin:" + listenPlugin);
                // The success toast depends on the TTS plugin file being present and readable
                // after extraction.
                if(listenPlugin.exists()&&listenPlugin.canRead()){
                    ToastUtil.showShortToast(pluginAction.mIydApp, pluginAction.mIydApp.getString(R.string.listen_book_plugin_success));
                }
            }

            pluginAction.mEventBus.post(new RefreshPluginsDownLoadUiEvent("speak_plugin", "success"));
        }
}
