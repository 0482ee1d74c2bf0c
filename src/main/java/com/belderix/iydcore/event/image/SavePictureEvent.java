/*
 * The constructor sets tag 0 and holds a reference to the context, so the event keeps that screen
 * reachable for as long as the event is kept.
 */
package com.belderix.iydcore.event.image;

import android.content.Context;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to save the picture at imgUrl, from the screen context; tag is always 0.
 */
public class SavePictureEvent extends DialogClickEvent {

    public String imgUrl;
    public Context context;

    public SavePictureEvent(String imgUrl, Context context) {
        tag = 0;
        this.imgUrl = imgUrl;
        this.context = context;
    }
}
