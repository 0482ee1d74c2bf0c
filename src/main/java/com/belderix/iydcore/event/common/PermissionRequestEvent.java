/*
 * permissions starts as an empty list, so a new event needs no null check before adding to it;
 * callback and sourceClass start null until set.
 */
package com.belderix.iydcore.event.common;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, on behalf of sourceClass, for the runtime permissions listed; callback runs once they are
 * granted. Tag is always 0.
 */
public class PermissionRequestEvent extends DialogClickEvent {

    public List<String> permissions = new ArrayList<String>();
    public Runnable callback;
    public Class<?> sourceClass;

    public PermissionRequestEvent() {
        tag = 0;
    }
}
