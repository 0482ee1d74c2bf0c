/*
 * Runnable that asks the reader view to clear its hit page, doing nothing if the menu has no
 * reader view when it runs.
 */
package com.belderix.iydreader.reader.selectionmenu;

class HideMenuTask implements Runnable {
    final SelectionMenu menu;

    HideMenuTask(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void run() {
        if (null != menu.readerView)
            menu.readerView.clearHitPage();
    }
}
