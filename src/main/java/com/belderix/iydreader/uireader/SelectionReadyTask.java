/*
 * Wraps a SelectionMenu so that its onSelectionReady can be queued as a Runnable. The menu is
 * fixed when the task is created.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;

/**
 * Shows the menu of a finished selection; posted on the view, so the menu's views are touched on
 * the UI thread.
 */
class SelectionReadyTask implements Runnable {
    final SelectionMenu menu;

    SelectionReadyTask(SelectionMenu menu) { this.menu = menu; }

    @Override
    public void run() {
        menu.onSelectionReady();
    }
}
