/*
 * Adds only a public className field, and no constructor here sets tag, so the sender fills both
 * fields directly.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event for the one screen named by className.
 */
public class ClassScopedEvent extends DialogClickEvent {

    public String className;
}
