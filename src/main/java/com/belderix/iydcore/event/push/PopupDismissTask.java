/*
 * Runnable the popup posts on the main handler with a delay; running it closes the popup.
 */
package com.belderix.iydcore.event.push;

class PopupDismissTask implements Runnable {
    final IydPushPopwindow popupWindow;

    PopupDismissTask(IydPushPopwindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        popupWindow.dismiss();
    }
}
