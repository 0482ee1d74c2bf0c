/*
 * Adds no fields or methods; only its type tells it apart from DialogClickEvent.
 */
package com.belderix.iydcore.event.navigation2;

import com.belderix.iydtools.app.DialogClickEvent;

public class NavigationEvent extends DialogClickEvent {
}
