/*
 * A FileDownloadCallback for one cached page resource. The base class receives the target path,
 * the progress flag and the action name; both result methods are left empty.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

/**
 * Saves one page resource to its local path. Results are ignored: a failed file stays missing and
 * is fetched again on the next update, because only files that exist are skipped.
 */
class UpdateHtmlCacheDownloadCallback extends FileDownloadCallback {
    final UpdateHtmlCacheAction updateAction;

    UpdateHtmlCacheDownloadCallback(UpdateHtmlCacheAction updateAction, String fileFullPath, boolean isShowProgress, String actionName) {
        // fileFullPath is the local file the resource is written to, the same path whose existence
        // decides whether the next update skips it.
        super(fileFullPath, isShowProgress, actionName);
        this.updateAction = updateAction;
    }

    @Override
    public void onFailure(int statusCode, String str, Throwable t) {

    }

    @Override
    public void onSuccess(int statusCode, Headers response, File file) {

    }
}
