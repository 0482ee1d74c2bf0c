/*
 * Holds a url, a preferences file name with an SPKey, a save directory, an HTML file name and a
 * ref string for a DialogClickEvent. The single constructor sets all six and marks tag 0. toString
 * lists all six but not the tag.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.DialogClickEvent;

public class UpdateTabAndHtmlCacheEvent extends DialogClickEvent {

    public String spFileName;
    public String url;
    public String saveDir;
    public String htmlFileName;

    public SPKey spTabKey;
    public String ref;

    /**
     * The parameter order differs from the field order: url comes first, then spFileName, saveDir,
     * htmlFileName, spTabKey and ref. Swapping two String arguments still compiles, so the order
     * has to be checked by eye.
     */
    public UpdateTabAndHtmlCacheEvent(String url, String spFileName, String saveDir, String htmlFileName, SPKey spTabKey, String ref) {
        tag = 0;
        this.url = url;
        this.spFileName = spFileName;
        this.saveDir = saveDir;
        this.htmlFileName = htmlFileName;
        this.spTabKey = spTabKey;
        this.ref = ref;
    }

    /**
     * htmlFileName is printed first, then the rest; spTabKey prints through its own toString.
     */
    @Override
    public String toString() {
        return "UpdateTabAndHtmlCacheEvent{" +
                "htmlFileName='" + htmlFileName + '\'' +
                ", url='" + url + '\'' +
                ", spFileName='" + spFileName + '\'' +
                ", saveDir='" + saveDir + '\'' +
                ", spTabKey=" + spTabKey +
                ", ref='" + ref + '\'' +
                '}';
    }
}
