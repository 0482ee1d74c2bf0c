/*
 * There is no constructor, so the poster assigns sourceClass after creating the event; the tag is
 * not set here.
 */
package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the market score screen on behalf of sourceClass.
 */
public class MarketScoreEvent extends DialogClickEvent {

    public Class<?> sourceClass;
}
