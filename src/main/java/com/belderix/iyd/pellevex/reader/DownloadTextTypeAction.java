/*
 * On a file-download request, starts downloading the event's URL under its task id and hands the
 * result to a FontDownloadCallback built with the target path and the original event.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.FileDownloadEvent;
import com.belderix.iydtools.app.BaseAction;

public class DownloadTextTypeAction extends BaseAction {

    public DownloadTextTypeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(FileDownloadEvent event) {
        if (event.isRequest()) {
            mIydApp.getSettingsManager().download(event.url, event.activityClass, event.taskId, new FontDownloadCallback(this, event.path, false, "字体", event));
        }
    }
}
