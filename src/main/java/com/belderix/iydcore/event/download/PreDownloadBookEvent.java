package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of downloading the next chapters ahead of reading, created by class name; totalCount is
 * the number of chapters asked for.
 */
public class PreDownloadBookEvent extends ProgressEvent {

    public int totalCount;
}
