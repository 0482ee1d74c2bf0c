/*
 * Covers a font download listing: tag 0 holds a Context and an Activity class, tag 1 a copied font
 * list, and tag 2 an error text set on an inherited field. No constructor sets fontId.
 */
package com.belderix.iydcore.event.reader;

import android.content.Context;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.ArrayList;
import java.util.List;

public class NewFontDownloadEvent extends DialogClickEvent {

    public Context context;
    public Class<?> activityClass;
    /**
     * Starts empty, so the tag 0 and tag 2 forms still expose a non-null list.
     */
    public List<FontData> fontList = new ArrayList<FontData>();

    public NewFontDownloadEvent(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
        this.tag = 0;
    }

    public NewFontDownloadEvent(Class<?> activityClass, String error) {
        this.activityClass = activityClass;
        this.error = error;
        this.tag = 2;
    }

    public NewFontDownloadEvent(Class<?> activityClass, List<FontData> fontList) {
        this.activityClass = activityClass;
        // Copies the elements into the owned list; a null or empty argument leaves it empty but
        // still gives tag 1.
        if (fontList != null && fontList.size() != 0) {
            this.fontList.addAll(fontList);
        }
        this.tag = 1;
    }

    @Override
    public String toString() {
        return "NewFontDownloadEvent{" +
                "context=" + context +
                ", cls=" + activityClass +
                ", fontList=" + fontList +
                '}';
    }

    /**
     * Id of the font the answer is about.
     */
    public String fontId;
}
