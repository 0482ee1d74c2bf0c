package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Login result for the web pages, with the transfer data of the page that asked.
 */
public class LoginSuccessEvent extends DialogClickEvent {

    public String transferData;
}
