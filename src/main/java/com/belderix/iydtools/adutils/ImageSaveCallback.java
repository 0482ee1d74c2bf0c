/*
 * Finishes an ad image download. Success sets the AD_KAIPINGSHOW preference flag to true, and
 * failure removes the cached files whose names start with the ad name prefix.
 */
package com.belderix.iydtools.adutils;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

import okhttp3.Headers;

final class ImageSaveCallback extends FileDownloadCallback {
    final String adNamePrefix;

    ImageSaveCallback(String filePath, String namePrefix) {
        super(filePath);
        adNamePrefix = namePrefix;
    }

    @Override
    public void onSuccess(int code, Headers res, File file) {
        IydLog.i("SHENMI", "保存图片成功");
        Prefs.putBoolean(SPKey.AD_KAIPINGSHOW, true);
    }

    /**
     * Deletes from the directory given by StoragePaths.getAdCacheDir(), not from the filePath
     * handed to the constructor.
     */
    @Override
    public void onFailure(int code, String msg, Throwable failure) {
        IydLog.i("SHENMI", "保存图片失败：" + msg);
        //保存失败时删除该广告已缓存的文件
        AdUtils.deleteCacheFiles(StoragePaths.getAdCacheDir(), adNamePrefix);

    }

}
