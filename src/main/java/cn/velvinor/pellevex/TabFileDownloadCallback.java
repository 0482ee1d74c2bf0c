/*
 * Download callback created for each missing image resource while the tab cache is rebuilt. The
 * constructor hands the target file path, progress flag and action name to FileDownloadCallback
 * and keeps a reference to the owning action.
 */
package cn.velvinor.pellevex;

import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

class TabFileDownloadCallback extends FileDownloadCallback {
    final UpdateTabAndHtmlCacheAction updateAction;

    TabFileDownloadCallback(UpdateTabAndHtmlCacheAction updateAction, String fileFullPath, boolean isShowProgress, String actionName) {
        super(fileFullPath, isShowProgress, actionName);
        this.updateAction = updateAction;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable t) {

    }

    @Override
    public void onSuccess(int statusCode, Headers response, File file) {

    }
}
