/*
 * clsName stays null until the sender sets it, since the class has no constructor of its own.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web page of the screen named by clsName to reload after an error.
 */
public class ErrorReloadEvent extends DialogClickEvent {

    public String clsName;
}
