/*
 * Runnable that ShelfBookListener runs on the UI thread after posting a CheckCMBookEvent, showing
 * the activity's loading dialog with the getting-data string.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;

class LoadingDialogTask implements Runnable {
    final ShelfBookListener listener;

    LoadingDialogTask(ShelfBookListener shelfBookListener) {
        this.listener=shelfBookListener;
    }

    @Override
    public void run() {
        listener.fragment.activity.showLoadingDialog(listener.fragment.getResources().getString(R.string.str_cm_getting_data), true);
    }
}
