package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data, sent when the skin changes.
 */
public class SkinChangeEvent extends DialogClickEvent {
}
