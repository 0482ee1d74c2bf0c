/*
 * Plain holder of public fields that producers write directly, with no accessors or checks.
 */
package com.belderix.iydtools.app;

/**
 * Result of a download, created by class name and filled in by the downloader: tag 1 success,
 * 2 failure, 5 progress, 7 started. activityClass names the screen it is for.
 */
public class NetEvent extends IydNetEvent {

    public Class<?> activityClass;
    public String chapterId;
    public int urlCount;
    public int total;
    public long currentSize;
}
