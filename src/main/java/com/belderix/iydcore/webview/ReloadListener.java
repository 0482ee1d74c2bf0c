/*
 * Listener contract asking the receiver to reload, with no arguments or result.
 */
package com.belderix.iydcore.webview;

public interface ReloadListener {
    public void reload();
}
