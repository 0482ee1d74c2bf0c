/*
 * Adds nothing to DialogClickEvent; only its type distinguishes it.
 */
package com.belderix.iydcore.event.ad;

import com.belderix.iydtools.app.DialogClickEvent;

public class AdEvent extends DialogClickEvent {

}
