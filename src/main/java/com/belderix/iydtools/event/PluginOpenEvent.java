/*
 * The one-argument constructor leaves action null. The two-argument one chains to it, so tag and
 * targetClass are set before action. The getters return the fields unchanged.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the plugin page on behalf of targetClass; action names the plugin, for example
 * "wps_plugin". Tag is always 1, the tag its action opens the page on.
 */
public class PluginOpenEvent extends DialogClickEvent {

    public Class<?> targetClass;
    public String action;

    public PluginOpenEvent(Class<?> targetClass) {
        tag = 1;
        this.targetClass = targetClass;
    }

    public PluginOpenEvent(Class<?> targetClass, String action) {
        this(targetClass);
        this.action = action;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getAction() {
        return action;
    }
}
