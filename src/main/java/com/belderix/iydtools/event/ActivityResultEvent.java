/*
 * Carries the three values an activity receives with its result unchanged, so a fragment can match
 * requestCode against the request it started.
 */
package com.belderix.iydtools.event;

import android.content.Intent;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Passes an activity result on to the fragments of the screen; tag is always 0.
 */
public class ActivityResultEvent extends DialogClickEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        tag = 0;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
