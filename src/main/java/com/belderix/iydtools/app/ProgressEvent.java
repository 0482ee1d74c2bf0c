package com.belderix.iydtools.app;

/**
 * Common base of the result events of downloads and orders; it is a TaskEvent and a NetEvent,
 * so either can create and fill it.
 */
public class ProgressEvent extends TaskEvent {

    /**
     * Title of the chapter or item the result is about.
     */
    public String title;
}
