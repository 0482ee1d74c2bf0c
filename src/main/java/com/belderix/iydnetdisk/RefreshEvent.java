/*
 * Marker event with no members of its own; FlushClickListener posts it from the more popup.
 */
package com.belderix.iydnetdisk;

import com.belderix.iydtools.app.DialogClickEvent;

public class RefreshEvent extends DialogClickEvent {
}
