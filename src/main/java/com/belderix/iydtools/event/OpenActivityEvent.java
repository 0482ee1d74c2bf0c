/*
 * Both constructors end in the Class one. The Activity one takes the running activity's class, so
 * the event names that kind of screen rather than the instance.
 */
package com.belderix.iydtools.event;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the screen of activityClass (also kept as targetClass) to start intent. It is the result
 * of an action, so tag is always 1.
 */
public class OpenActivityEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public Class<?> targetClass;
    public Intent intent;

    public OpenActivityEvent(Class<?> activityClass, Intent intent) {
        tag = 1;
        this.activityClass = activityClass;
        // targetClass starts equal to activityClass, so a receiver reading either sees the same
        // class until a sender changes one.
        this.targetClass = activityClass;
        this.intent = intent;
    }

    public OpenActivityEvent(Activity activity, Intent intent) {
        this(activity.getClass(), intent);
    }

    /**
     * Screens that start the intent for a result test the event with this name; it answers the
     * same as isSuccess(), so they accept what the actions post.
     */
    @Override
    public boolean isReply() {
        return isSuccess();
    }

    @Override
    public boolean isCancelled() {
        return isSuccess();
    }
}
