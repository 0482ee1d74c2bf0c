/*
 * Runnable that runs on the UI thread after a CheckCMBookEvent is posted. It shows the activity's
 * loading dialog with the fetching-data message.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;

class ShowLoadingRunnable implements Runnable {

    final BookShelfItemListener owner;

    ShowLoadingRunnable(BookShelfItemListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.activity.showLoadingDialog(owner.fragment.getResources().getString(R.string.str_cm_getting_data), true);
    }
}
