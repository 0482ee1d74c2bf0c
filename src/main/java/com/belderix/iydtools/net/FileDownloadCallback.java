package com.belderix.iydtools.net;

import android.text.TextUtils;

import java.io.File;

import okhttp3.Headers;

public abstract class FileDownloadCallback {

    private final String cacheSuffix = ".iydCache";
    private String extra;
    private boolean resumable;
    private boolean fromCache;
    private String filePath;
    private String cachePath;

    protected FileDownloadCallback(String filePath) {
        this(filePath, false);
    }

    protected FileDownloadCallback(String filePath, boolean resumable) {
        this(filePath, resumable, "");
    }

    /**
     * Delegates with an empty extra, then sets the flag, so getExtra returns "" rather than null
     * here.
     */
    protected FileDownloadCallback(String filePath, boolean resumable, boolean isFromCache) {
        this(filePath, resumable, "");
        setFromCache(isFromCache);
    }

    /**
     * An empty or null filePath leaves both filePath and cachePath null, so callers must check
     * getCachePath before using it.
     */
    protected FileDownloadCallback(String filePath, boolean resumable, String extra) {
        this.resumable = resumable;
        this.extra = extra;

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null) {
                this.filePath = file.getAbsolutePath();
                this.cachePath = buildCachePath(file);
            }
        }
    }

    /**
     * The cache file sits beside the target with ".iydCache" appended, e.g. "/sdcard/a.txt"
     * becomes "/sdcard/a.txt.iydCache".
     */
    private String buildCachePath(File file) {
        return file.getAbsolutePath() + cacheSuffix;
    }

    public void onStart() {

    }

    public abstract void onSuccess(int statusCode, Headers response, File file);

    public abstract void onFailure(int statusCode, String reasonPhrase, Throwable throwable);

    /**
     * speed is dropped; subclasses that need the download speed must override this rather than
     * onProgress.
     */
    public void onProgress(long currentSize, long totalSize, long speed) {
        onProgress(currentSize, totalSize);
    }

    public void onProgress(long currentSize, long totalSize) {

    }

    public void onFinish() {

    }

    public void onReset() {

    }

    /**
     * Called instead of a new download when one with the same id is still running.
     */
    public void onAlready() {

    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The flag given to the constructor: callers pass true for downloads the user should follow in
     * the notification bar (apps, ad books) and false for quiet ones (plugins, fonts, page caches).
     */
    public boolean isShowNotification() {
        return resumable;
    }

    /**
     * The extra given to the constructor is the name the notification shows, e.g. "PDF插件".
     */
    public String getNotificationTitle() {
        return extra;
    }

    public boolean isHideFinishNotification() {
        return false;
    }

    /**
     * A background download does not belong to the screen that started it.
     */
    public boolean isBackground() {
        return false;
    }

}
