/*
 * Carries one of two forms of an image pick. The three-argument constructor sets tag 0 and stores
 * the activity class, transferData and type. The boolean constructor sets tag 1 and stores
 * filePath when success is true, or tag 2 with no path when it is false. Both forms set
 * transferData.
 */
package com.belderix.iydcore.event.image;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class GetPhoneImgEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    /**
     * The same class as activityClass: the screen the picker is opened from.
     */
    public Class<? extends Activity> source;
    public String transferData;
    public int type;

    public String filePath;

    public GetPhoneImgEvent(Class<? extends Activity> activityClass, String transferData, int type) {
        tag = 0;
        this.activityClass = activityClass;
        // source always starts as the same class as activityClass; the result constructor leaves
        // both of them null.
        this.source = activityClass;
        this.transferData = transferData;
        this.type = type;
    }

    public GetPhoneImgEvent(boolean success, String filePath, String transferData) {
        if (success) {
            tag = 1;
            // filePath is set only on success; with tag 2 it stays null.
            this.filePath = filePath;
        } else {
            tag = 2;
        }
        this.transferData = transferData;
    }

    /**
     * Asks the picker to hide its choice view.
     */
    public boolean enabled;

    @Override
    public String toString() {
        // activityClass, source and tag are not printed, and type reads 0 for a result because
        // only the first constructor sets it.
        return "GetPhoneImgEvent{" +
                "filePath='" + filePath + '\'' +
                ", transferData='" + transferData + '\'' +
                ", type=" + type +
                '}';
    }
}
