package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Download state of the book id: tag 0 started, 1 done, 2 failed, 5 progress; index 0 is the
 * first file of the book.
 */
public class BookDownloadEvent extends ProgressEvent {
}
