/*
 * Callback reporting the position of the tab that was selected.
 */
package com.belderix.iydcore.webview;

public interface TabSelectListener {

    void onTabSelected(int tabPosition);
}
