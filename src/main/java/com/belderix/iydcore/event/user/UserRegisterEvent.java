package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Names the user registration request of the order flow; it carries no data.
 */
public class UserRegisterEvent extends DialogClickEvent {
}
