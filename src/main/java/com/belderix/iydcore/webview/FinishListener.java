/*
 * Listener contract called when a finish occurs, with no arguments.
 */
package com.belderix.iydcore.webview;

public interface FinishListener {

    void onFinish();
}
