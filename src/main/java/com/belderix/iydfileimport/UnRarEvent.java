/*
 * Event asking for the archive at inPath to be extracted into the folder outPath; it always
 * carries tag 0.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.utils.IydLog;

public class UnRarEvent extends DialogClickEvent {

    public String inPath;
    public String outPath;

    public UnRarEvent(String inPath, String outPath) {
        IydLog.i("xxll", "UnRAREvent走了灭");
        tag = 0;
        this.inPath = inPath;
        this.outPath = outPath;
    }

}
