/*
 * Holds a target class and a text label. The constructor stores textString as targetName and sets
 * no tag.
 */
package com.belderix.iydcore.event.navigation2;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadCancelListener extends DialogClickEvent {
    public Class<?> targetClass;
    public String targetName;

    public DownloadCancelListener(Class<?> targetClass, String textString) {
        this.targetClass = targetClass;
        this.targetName = textString;
    }
}
