package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Ends the order loading; isFinish closes the order screen, otherwise the book is reloaded.
 */
public class LoadingFinishEvent extends DialogClickEvent {

    public boolean isFinish;
}
