/*
 * DialogClickEvent subclass with no fields or constructor, so it carries only its type and the
 * inherited state.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class MarkerEvent extends DialogClickEvent {
}
