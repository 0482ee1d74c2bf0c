/*
 * The constructor stores what to download and how to report it, but sets no tag. The tag and
 * progress are assigned later on the object; for example, tag 5 with progress 40 means 40 percent
 * done.
 */
package com.belderix.iydcore.event.app;

import com.belderix.iydcore.model.ApkUpdateInfo;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Progress of an app update download for the screen of eventClass: tag 1 done, 2 failed,
 * 5 progress in percent.
 */
public class ApkDownloadEvent extends DialogClickEvent {

    public Class<?> eventClass;
    public ApkUpdateInfo updateInfo;
    public boolean openAfterInstall;
    public boolean notifyProgress;
    /**
     * Meaningful only together with tag 5, as a percent from 0 to 100.
     */
    public int progress;

    public ApkDownloadEvent(Class<?> eventClass, ApkUpdateInfo updateInfo, boolean openAfterInstall, boolean notifyProgress) {
        this.eventClass = eventClass;
        this.updateInfo = updateInfo;
        this.openAfterInstall = openAfterInstall;
        this.notifyProgress = notifyProgress;
    }
}
