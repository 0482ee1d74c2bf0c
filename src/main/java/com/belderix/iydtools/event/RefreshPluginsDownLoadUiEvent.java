/*
 * Plain carrier of a plugin's download state; all fields are public and mutable, and tag is left
 * as DialogClickEvent sets it.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Download state of a plugin for the plugin page: action is for example "start", "progress",
 * "success" or "failure"; progress is only set with "progress".
 */
public class RefreshPluginsDownLoadUiEvent extends DialogClickEvent {

    public String pluginName;
    public String action;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int progress;

    public RefreshPluginsDownLoadUiEvent(String pluginName, String action) {
        this.pluginName = pluginName;
        this.action = action;
    }

    public RefreshPluginsDownLoadUiEvent(String pluginName, String action, int progress) {
        // Chains to the two-argument constructor so name and action are stored in one place.
        this(pluginName, action);
        this.progress = progress;
    }
}
