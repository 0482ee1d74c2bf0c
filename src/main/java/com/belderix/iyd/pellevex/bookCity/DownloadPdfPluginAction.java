/*
 * Posts a "pdf_plugin" start notice for the UI and downloads a PDF plugin archive through the
 * settings manager. PdfDownloadCallback receives the target zip path.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.d.StartEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.utils.StoragePaths;

public class DownloadPdfPluginAction extends BaseAction {

    public DownloadPdfPluginAction(Context context) {
        super(context);
    }

    /**
     * There is no isRequest check here, so any StartEvent delivered to this action starts a
     * download.
     */
    public void onEventBackgroundThread(StartEvent event) {
        String pdfPluginPath = StoragePaths.getLibMupdfZipPath();
        mEventBus.post(new RefreshPluginsDownLoadUiEvent("pdf_plugin", "start"));

        mIydApp.getSettingsManager().download("https://farm1.static.files.example/M01/2F/5E/pYYBAFawcUGAR4_RAEyLPySBYOw123/libmupdf.zip", getClass(), "DownLoadPdfPlugin_id", null, false, new PdfDownloadCallback(this, pdfPluginPath, false, "PDF插件", pdfPluginPath));
    }
}
