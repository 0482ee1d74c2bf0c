/*
 * Callback contract with one no-argument execute action and no result.
 */
package com.belderix.iydcore.webview;

public interface ActionCallback {

    public void execute();
}
