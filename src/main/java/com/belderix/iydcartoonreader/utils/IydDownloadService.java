/*
 * Builds the download singleton when the service starts and tears it down when the service stops,
 * so downloads run for the service's lifetime; onBind returns null, so clients cannot bind to it.
 */
package com.belderix.iydcartoonreader.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belderix.iydtools.utils.IydLog;

/**
 * 漫画下载服务，生命周期内持有下载器
 */
public class IydDownloadService extends Service {

    private int shrinkWidth = 720;

    private boolean destroyed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        IydLog.d("IydService oncreate");
        // Called only to build the downloader.
        CartoonDownloader.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        CartoonDownloader.getInstance().onDestroy();
        IydLog.d("service destroy");
        super.onDestroy();
    }
}
