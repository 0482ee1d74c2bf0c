/*
 * Static helpers for the ad code. They cover package and app name lookups that fall back to empty
 * strings, network fetches for tracking URLs and ad images, and a private "ad_data" preferences
 * file for small values. They also manage a cache directory where the cache helpers share one
 * matching rule: a file belongs to an ad when its name, without extension, starts with the ad name
 * prefix.
 */
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

public class AdUtils {
    public static String defaultAdText = "";

    /**
     * Returns an empty string instead of throwing when the context lookup fails, so request
     * builders get an empty value rather than an exception.
     */
    public static String getPackageName(Context ctx) {
        String packageName = "";
        try {
            packageName = ctx.getPackageName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return packageName;
    }

    /**
     * Looks up the label of this app's own package. Any failure, including a package that cannot
     * be found, gives an empty string rather than null.
     */
    public static String getAppName(Context ctx) {
        String appName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AdUtils.getPackageName(ctx), 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appName == null ? "" : appName;
    }

    /**
     * Queues a fetch of the tracking URL under the "ADVERTISEMENT" tag. ReportCallback only logs
     * the outcome for the given event type, so a failed report is not retried here.
     */
    public static void reportEvent(IydBaseApplication application, String url, String eventType) {
        application.getActivityHelper().fetch("ADVERTISEMENT", url, new ReportCallback(eventType));
    }

    /**
     * Downloads the image through the settings manager. On failure, the callback deletes the files
     * that match adNamePrefix from the ad cache directory.
     */
    public static void downloadAd(IydBaseApplication application, String url, String filePath, String adNamePrefix) {
        application.getSettingsManager().download(url, AdUtils.class, "ADVERTISEMENT", new ImageSaveCallback(filePath, adNamePrefix));
    }

    //文件是否存在
    public static boolean hasCacheFile(String filePath, String adNamePrefix) {
        // A missing directory, an empty one, or a path for which listFiles gives null all return
        // false.
        File file = new File(filePath);
        if (file.exists()) {
            File files[] = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String cachedPath = files[i].getAbsolutePath();
                    String baseName = FileUtil.getFileNameWithoutExtension(cachedPath);
                    // This is a prefix match, so "splash" also matches "splash2.png". The first
                    // match ends the search.
                    if (baseName.startsWith(adNamePrefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //删除该广告目录下以广告名开头的文件
    public static void deleteCacheFiles(String filePath, String adNamePrefix) {
        IydLog.i("ADAD", "DEL CACHE");
        File file = new File(filePath);
        if (file.exists()) {
            File files[] = file.listFiles();
            if (files != null && files.length > 0) {
                // Unlike hasCacheFile, this loop keeps going after a match, so every file with the
                // prefix is removed. The result of delete is not checked.
                for (int i = 0; i < files.length; i++) {
                    IydLog.i("ADAD", "CACHE LENGTH:" + files.length);
                    File cachedFile = files[i];
                    String cachedPath = cachedFile.getAbsolutePath();
                    String baseName = FileUtil.getFileNameWithoutExtension(cachedPath);
                    IydLog.i("ADAD", "--->:" + baseName);
                    if (baseName.startsWith(adNamePrefix)) {
                        IydLog.i("ADAD", "删除" + baseName);
                        cachedFile.delete();
                    }
                }
            }
        }
    }

    //加载图片
    public static Bitmap loadCachedBitmap(Context aty, String filePath, String adNamePrefix) {
        File file = new File(filePath);
        if (file.exists()) {
            File files[] = file.listFiles();
            if (files != null && files.length > 0) {
                // The screen size is read once and passed as the target size to the sampled
                // decoder for every candidate file.
                int w = DensityUtil.getScreenWidth(aty);
                int h = DensityUtil.getScreenHeight(aty);
                for (int i = 0; i < files.length; i++) {
                    File cachedFile = files[i];
                    String cachedPath = cachedFile.getAbsolutePath();
                    String baseName = FileUtil.getFileNameWithoutExtension(cachedPath);
                    IydLog.i("ADVIEW", "--->:" + baseName + "   " + i + "   length" + files.length);


                    if (baseName.startsWith(adNamePrefix)) {
                        IydLog.i("ADVIEW", "--1-->AdName:" + adNamePrefix);
                        Bitmap bitmap = com.belderix.iydtools.utils.BitmapUtils.decodeSampledFile(cachedPath, w, h);
                        // A matching file that fails to decode is skipped, and the search moves on
                        // to the next match. listFiles gives no fixed order, so when several files
                        // match, which one is chosen is not fixed.
                        if (bitmap != null) {
                            IydLog.i("ADVIEW", "--2-->AdName:" + adNamePrefix);
                            return bitmap;
                        }
                    }
                }
            }
        }
        return null;
    }

    //Android手机网络类型

    public static String getNetworkType(Context ctx) {
        // With no active network, getActiveNetworkInfo returns null. The resulting exception is
        // swallowed, so an offline device gets an empty string.
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI: //wifi
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE: //mobile
                    // Mobile networks report their numeric subtype as text, for example "13". Any
                    // type other than wifi or mobile falls out of the switch and returns an empty
                    // string.
                    return String.valueOf(info.getSubtype());
            }
        } catch (Exception e) {
        }
        return "";
    }

    /////////************************************* 数据存储相关 ************************************/////////////////////////
    public static void saveString(Context ctx, String key, String value) {
        // Every preference helper uses the same private "ad_data" file. commit writes
        // synchronously, and its boolean result is ignored.
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        Editor setEditor = setPrefs.edit();
        setEditor.putString(key, value);
        setEditor.commit();
    }

    public static void removeString(Context ctx, String key) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        Editor setEditor = setPrefs.edit();
        setEditor.remove(key);
        setEditor.commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        return setPrefs.getString(key, defValue);
    }

    public static void saveLong(Context ctx, String key, Long value) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        Editor setEditor = setPrefs.edit();
        setEditor.putLong(key, value);
        setEditor.commit();
    }

    /**
     * Returns defValue when the key is absent. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static long getLong(Context ctx, String key, long defValue) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        return setPrefs.getLong(key, defValue);
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        Editor setEditor = setPrefs.edit();
        setEditor.putBoolean(key, value);
        setEditor.commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        SharedPreferences setPrefs = ctx.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        return setPrefs.getBoolean(key, defValue);
    }


}
