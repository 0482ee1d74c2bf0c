/*
 * The constructor sets tag 0 and keeps the bundle as passed, and its keys are not checked here.
 */
package com.belderix.iydcore.event.order;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to buy the chapters described by bundle; tag is always 0.
 */
public class BuyChapterEvent extends DialogClickEvent {

    public Bundle bundle;

    public BuyChapterEvent(Bundle bundle) {
        tag = 0;
        this.bundle = bundle;
    }
}
