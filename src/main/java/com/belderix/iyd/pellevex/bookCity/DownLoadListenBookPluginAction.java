/*
 * On a CloseEvent request, posts a start notice under the key "speak_plugin" for the plugin
 * download UI. It then starts a plugin archive download through the settings manager and passes
 * the target zip path to DownloadListenBookPluginHandler.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.d.CloseEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.utils.StoragePaths;

/**
 * 朗读插件下载
 *
 *
 */
public class DownLoadListenBookPluginAction extends BaseAction {

    public DownLoadListenBookPluginAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CloseEvent event) {
        if (event.isRequest()) {
            String path = StoragePaths.getMscZipPath();
            // Posted before the download call, so listeners see the start state before any handler
            // result.
            mEventBus.post(new RefreshPluginsDownLoadUiEvent("speak_plugin", "start"));

            mIydApp.getSettingsManager().download("http://farm3.static.files.example/M02/1C/E4/p4YBAFkK4J2AFd_hAGK3HH294z4591/plugin_tts.zip", DownLoadListenBookPluginAction.class, "DownLoadListenBookPlugin_id", new DownloadListenBookPluginHandler(this, path, false, "朗读插件"));
        }
    }
}
