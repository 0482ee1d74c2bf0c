/*
 * Adds only the extra string to what ProgressEvent holds, and no constructor here sets it or tag.
 */
package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of a book order or download for the screens, created by class name: tag 0 started,
 * 1 done, 2 failed, 5 progress, 6 paused. extra carries the data of the opened chapter.
 */
public class BookTarget extends ProgressEvent {

    public String extra;
}
