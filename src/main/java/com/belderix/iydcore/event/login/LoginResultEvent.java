package com.belderix.iydcore.event.login;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Result of a login for the web pages; it carries no data.
 */
public class LoginResultEvent extends DialogClickEvent {
}
