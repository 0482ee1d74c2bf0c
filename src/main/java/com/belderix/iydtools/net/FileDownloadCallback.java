package com.belderix.iydtools.net;

import android.text.TextUtils;

import java.io.File;

import okhttp3.aa;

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

    public abstract void onSuccess(int statusCode, aa response, File file);

    public abstract void onFailure(int statusCode, String reasonPhrase, Throwable throwable);

    /**
     * startPos is dropped; subclasses that need the resume offset must override this rather than
     * onProgress.
     */
    public void reportProgress(long currentSize, long totalSize, long startPos) {
        onProgress(currentSize, totalSize);
    }

    public void onProgress(long currentSize, long totalSize) {

    }

    public void onFinish() {

    }

    public void onReset() {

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

}
