/*
 * Callback contract with one no-argument execute action and no result.
 */
package com.belderix.iydcore.webview;

public interface SimpleCallback {

    public void execute();
}
