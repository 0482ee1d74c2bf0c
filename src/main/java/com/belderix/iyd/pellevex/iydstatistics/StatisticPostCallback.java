/*
 * Handles the server reply for one statistics upload started by StatisticAction.postNet, and keeps
 * what that upload sent. On success it deletes the data file and its common file if the upload
 * came from disk; otherwise it removes exactly the sent entries from the app's pending list. On
 * failure it only logs, so the files or entries stay for a later upload.
 */
package com.belderix.iyd.pellevex.iydstatistics;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.List;

import okhttp3.Headers;

class StatisticPostCallback extends RequestCallback {
    final StatisticAction owner;
    final boolean usedFile;
    final File dataFile;
    final File commonFile;
    final List sendList;
    StatisticPostCallback(StatisticAction action, boolean usedFile, File dataFile, File commonFile, List sendList)
    {
        this.owner = action;
        this.usedFile = usedFile;
        this.dataFile = dataFile;
        this.commonFile = commonFile;
        this.sendList = sendList;
    }

    @Override
    public void onFailure(int code, String s, Throwable e)
    {
        IydLog.i("StatisticAction", "onFailure s : " + s);
    }

    @Override
    public void onSuccess(int code, Headers response, String s)
    {
        IydLog.i("StatisticAction", "onSuccess s : " + s);
        // If usedFile is set but the data file no longer exists, control falls through to
        // removeAll. sendList is empty in that case, so nothing is removed.
        if ((this.usedFile) && (this.dataFile != null) && (this.dataFile.isFile()))
        {
            org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(this.dataFile);
            org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(this.commonFile);
            return;
        }
        this.owner.mIydApp.getPendingJsonList().removeAll(this.sendList);
    }
}
