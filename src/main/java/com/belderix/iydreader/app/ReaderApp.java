/*
 * Declares a subclass of DialogClickEvent that adds no members.
 */
package com.belderix.iydreader.app;

import com.belderix.iydtools.app.DialogClickEvent;

public class ReaderApp extends DialogClickEvent {
}
