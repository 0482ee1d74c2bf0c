/*
 * Callback with one argument-free method, called after a page load completes.
 */
package com.belderix.iydcore.webview;

/**
 * Told each time the parent layout's web view has finished loading a page.
 */
public interface PageFinishedListener {
    void onPageFinished();
}
