package com.belderix.iydcartoonreader.listener;

/**
 * Receives taps on a comic page: the left zone goes back a page, the right zone forward, the middle opens the menu.
 */
public interface CartoonMenuCallback {
    void showMenu();
    void goToNextPage();
    void goToPreviousPage();
}
