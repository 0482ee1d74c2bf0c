package com.belderix.iydreader.reader.selectionmenu;

/**
 * Posted once the loading text is shown: places the dictionary's search link (menu.measureBaiduSearch()).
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
