package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that the user information was updated; it carries no data.
 */
public class UserInfoUpdateEvent extends DialogClickEvent {
}
