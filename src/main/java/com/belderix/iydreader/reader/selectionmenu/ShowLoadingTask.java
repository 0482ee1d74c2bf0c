package com.belderix.iydreader.reader.selectionmenu;

/**
 * Runnable that calls menu.showLoading() when run.
 */
class ShowLoadingTask implements Runnable {

    final SelectionMenu menu;

    ShowLoadingTask(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void run() {
        menu.measureBaiduSearch();
    }
}
