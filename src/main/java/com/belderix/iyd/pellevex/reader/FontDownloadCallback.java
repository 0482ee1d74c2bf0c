/*
 * Relays a font download's failure, completion and progress to the event bus as FileDownloadEvents
 * keyed by the task id of the event it was built with, logging failure and success under a
 * FontLoader tag.
 */
package com.belderix.iyd.pellevex.reader;

import com.belderix.iydcore.event.reader.FileDownloadEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

import okhttp3.Headers;

/**
 * The callback when downloading a font.
 */
class FontDownloadCallback extends FileDownloadCallback {

    final DownloadTextTypeAction downloadTextTypeAction;
    /**
     * Source of the task id copied into each event this callback posts.
     */
    final FileDownloadEvent fontDownloadEvent;

    FontDownloadCallback(final DownloadTextTypeAction action, final String url,
                         final boolean completeFileStatus, final String localSavePath,
                         final FileDownloadEvent event) {
        super(url, completeFileStatus, localSavePath);
        this.downloadTextTypeAction = action;
        this.fontDownloadEvent = event;
    }

    @Override
    public void onFailure(int requestCode, String message, Throwable error) {
        IydLog.i( "FontLoader", "字体下载" +fontDownloadEvent.taskId+"的error="+message);
        // The failure event carries the error message with the task id; the success event below
        // carries only the id.
        downloadTextTypeAction.mEventBus.post(new FileDownloadEvent(fontDownloadEvent.taskId, message));
    }

    @Override
    public void onSuccess(int requestCode, Headers response, File file) {
        IydLog.i( "FontLoader", "字体下载" +fontDownloadEvent.taskId+"的onSuccess");
        downloadTextTypeAction.mEventBus.post(new FileDownloadEvent(fontDownloadEvent.taskId));
    }

    @Override
    public void onProgress(long bytesWritten, long totalBytes) {
        super.onProgress(bytesWritten, totalBytes);
        // Multiplying before dividing keeps the whole percentage: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        int progress = (int) (100L * bytesWritten / totalBytes);
        FileDownloadEvent event = new FileDownloadEvent(fontDownloadEvent.taskId, progress);
        event.progress = progress;
        downloadTextTypeAction.mEventBus.post(event);
    }
}
