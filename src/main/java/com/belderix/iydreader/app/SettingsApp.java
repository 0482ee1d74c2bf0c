/*
 * Subclass of DialogClickEvent that adds one public Properties field.
 */
package com.belderix.iydreader.app;

import com.belderix.iydreader.reader.Properties;
import com.belderix.iydtools.app.DialogClickEvent;

public class SettingsApp extends DialogClickEvent {
    public Properties properties;
}
