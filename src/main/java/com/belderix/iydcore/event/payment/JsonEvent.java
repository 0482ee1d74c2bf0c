/*
 * Three forms share this type: JSON data with an activity class (tag 0), a paid flag alone (also
 * tag 0), and a success flag with a Bundle (tag 1 on success, 2 otherwise). Because two forms use
 * tag 0, the tag alone cannot tell them apart; jsonData or isPayed must be checked.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

import org.json.JSONObject;

public class JsonEvent extends DialogClickEvent {
    public Bundle bundle;
    public JSONObject jsonData;
    public boolean isPayed = false;
    public Class<? extends Activity> activityClass;

    public JsonEvent(JSONObject jsonData, Class<? extends Activity> activityClass) {
        tag = 0;
        this.jsonData = jsonData;
        this.activityClass = activityClass;
    }

    public JsonEvent(boolean isPayed) {
        tag = 0;
        this.isPayed = isPayed;
    }

    public JsonEvent(boolean success, Bundle bundle) {
        if (success)
            this.tag = 1;
        else
            this.tag = 2;
        // bundle is stored on failure as well as on success.
        this.bundle = bundle;
    }
}
