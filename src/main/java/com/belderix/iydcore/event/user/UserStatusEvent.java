package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports the status of the user; it carries no data.
 */
public class UserStatusEvent extends DialogClickEvent {
}
