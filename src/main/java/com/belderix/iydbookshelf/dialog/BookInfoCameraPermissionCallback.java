/*
 * Runnable handed out with a camera permission request; running it passes the originally clicked
 * view to the book info dialog's onCoverChangeClick.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class BookInfoCameraPermissionCallback implements Runnable {
    final BookInfoCameraPermissionListener parentListener;
    final View view;

    BookInfoCameraPermissionCallback(BookInfoCameraPermissionListener listener, View view) {
        parentListener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        parentListener.bookInfoDialog.onCoverChangeClick(view);
    }
}
