/*
 * Only the request constructor exists here. It sets tag 0 and keeps the context, so the event
 * holds that context alive while referenced, and fontList stays null until something fills it.
 */
package com.belderix.iydcore.event.reader;

import android.content.Context;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks, on behalf of activityClass, for the font list; the answer carries fontList with
 * tag 1, or tag 2 on failure.
 */
public class FontListEvent extends DialogClickEvent {

    public Context context;
    public Class<?> activityClass;
    public List<FontData> fontList;

    public FontListEvent(Context context, Class<?> activityClass) {
        tag = 0;
        this.context = context;
        this.activityClass = activityClass;
    }
}
