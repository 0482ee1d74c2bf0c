package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of the chapter download started at the end of a page, created by class name.
 */
public class EndPageReaderEvent extends ProgressEvent {
}
