/*
 * Event exposing a private ViewGroup container through a read-only getter.
 */
package com.belderix.iydcore.event.g;

import android.view.ViewGroup;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfContainerEvent extends DialogClickEvent {

    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }
}
