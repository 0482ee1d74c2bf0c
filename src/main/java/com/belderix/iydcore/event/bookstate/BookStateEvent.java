package com.belderix.iydcore.event.bookstate;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Order and download state of the book id for the comic reader, created by class name.
 */
public class BookStateEvent extends ProgressEvent {
}
