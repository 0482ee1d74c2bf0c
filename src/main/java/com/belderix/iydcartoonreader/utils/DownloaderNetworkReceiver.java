/*
 * Receives broadcasts and calls onNetworkChanged on the downloader given at construction. Context
 * and intent are ignored, so any broadcast it is registered for triggers the same call.
 */
package com.belderix.iydcartoonreader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every connectivity change to the downloader, which resumes or drops its queued tasks.
 */
class DownloaderNetworkReceiver extends BroadcastReceiver {

    final CartoonDownloader downloader;

    DownloaderNetworkReceiver(CartoonDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        downloader.onNetworkChanged();
    }
}
