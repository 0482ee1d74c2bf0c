/*
 * Has no fields, base class or behavior beyond Object's.
 */
package com.belderix.iydcore.event.reader;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }
}
