/*
 * Listener contract for a close notification, with no arguments or result.
 */
package com.belderix.iydcore.webview;

public interface CloseListener {
    public void onClose();
}
