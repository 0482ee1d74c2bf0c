/*
 * Event that carries the archive (inPath) and its target folder (outPath) through the download
 * step; RarDownloadCallback keeps it and reuses both paths for the later UnRarEvent.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadRarEvent extends DialogClickEvent {

    public String inPath;
    public String outPath;

    public DownloadRarEvent(String inPath, String outPath) {
        tag = 0;
        this.inPath = inPath;
        this.outPath = outPath;
    }

    /**
     * This form leaves both paths null and does not set tag.
     */
    public DownloadRarEvent() {
    }
}
