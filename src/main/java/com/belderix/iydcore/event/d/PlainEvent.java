/*
 * Subclass of AppEvent rather than DialogClickEvent; it carries no data beyond its type and what
 * AppEvent holds.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.AppEvent;

public class PlainEvent extends AppEvent {
}
