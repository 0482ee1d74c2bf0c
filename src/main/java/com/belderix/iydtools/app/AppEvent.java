package com.belderix.iydtools.app;

/**
 * Result event base for app screens; it carries the download and order state of ProgressEvent.
 */
public class AppEvent extends ProgressEvent {
}
