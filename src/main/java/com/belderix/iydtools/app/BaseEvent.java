package com.belderix.iydtools.app;

/**
 * Base of the events that screens define for themselves.
 */
public class BaseEvent extends DialogClickEvent {
}
