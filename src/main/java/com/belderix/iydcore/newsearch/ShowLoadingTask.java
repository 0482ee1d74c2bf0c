/*
 * Shows the activity's loading dialog with the fetching-data text; ReadOrDownloadClickListener
 * posts it to the UI thread after sending the check event for a book.
 */
package com.belderix.iydcore.newsearch;

import com.belderix.iydcore.IydResources;

class ShowLoadingTask implements Runnable {

    final ReadOrDownloadClickListener handler;

    ShowLoadingTask(ReadOrDownloadClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.view.activity.showLoadingDialog(handler.view.getResources().getString(IydResources.StringIds.str_cm_getting_data), true);
    }
}
