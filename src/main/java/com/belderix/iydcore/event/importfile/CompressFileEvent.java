/*
 * Passes a Bundle and an activity class along for a compressed-file import.
 */
package com.belderix.iydcore.event.importfile;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.utils.IydLog;

public class CompressFileEvent extends DialogClickEvent {

    public Bundle bundle;
    public Class<? extends Activity> activityClass;


    public CompressFileEvent(Bundle bundle, Class<? extends Activity> activityClass) {
        // Writes an info log line on every construction, before the two arguments are stored.
        IydLog.i("ddqq", "我是压缩文件，我走了这里1111");
        this.bundle = bundle;
        this.activityClass= activityClass;
    }
}
