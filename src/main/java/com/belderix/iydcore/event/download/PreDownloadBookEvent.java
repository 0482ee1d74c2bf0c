package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of downloading the next chapters ahead of reading, created by class name; total is the
 * number of files asked for.
 */
public class PreDownloadBookEvent extends ProgressEvent {
}
