/*
 * Turns a catalogue download into a BookCacheEvent on RefreshCatalogAction's bus. The no-argument
 * event answers an empty body or a failed request. The four-argument event carries the cache path,
 * the url and the body.
 */
package com.belderix.iyd.pellevex.reader;

import android.text.TextUtils;

import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;

import okhttp3.Headers;

/**
 * Catalogue reply of RefreshCatalogAction: the body is written to the "tmp" file first and then
 * moved over the cache file, so a broken download never replaces a good cache. The body goes out
 * in the event's title field, as the cache branch sends it.
 */
class CatalogRequestCallback extends RequestCallback {

    final RefreshCatalogAction action;
    final String tmpPath;
    final File cacheFile;
    final File tmpFile;
    final String url;

    CatalogRequestCallback(RefreshCatalogAction action, String tmpPath, File cacheFile, File tmpFile, String url) {
        this.action = action;
        this.tmpPath = tmpPath;
        this.cacheFile = cacheFile;
        this.tmpFile = tmpFile;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        // An empty body is treated like a failure, and neither the tmp file nor the cache file is
        // touched.
        if (TextUtils.isEmpty(body)) {
            action.mEventBus.post(new BookCacheEvent());
            return;
        }
        // The old cache is deleted and the tmp file renamed over it only when the whole body was
        // written to tmpPath.
        if (FileUtil.writeBytesToFile(body.getBytes(), tmpPath, false)) {
            if (cacheFile.exists()) {
                // Deleting first clears the target name, because File.renameTo can fail when the
                // destination already exists.
                cacheFile.delete();
            }
            tmpFile.renameTo(cacheFile);
        }
        // The body is posted even if the write or the rename failed, so the reader still gets this
        // reply while the cache path may hold an older file or none.
        action.mEventBus.post(new BookCacheEvent(false, cacheFile.getAbsolutePath(), url, body));
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        // Removes any partly written tmp file; the cache file stays as it was.
        tmpFile.delete();
        action.mEventBus.post(new BookCacheEvent());
    }
}
