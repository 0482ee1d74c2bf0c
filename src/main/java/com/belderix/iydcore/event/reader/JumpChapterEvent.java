package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of the chapter download started by a jump in the reader, created by class name.
 */
public class JumpChapterEvent extends ProgressEvent {
}
