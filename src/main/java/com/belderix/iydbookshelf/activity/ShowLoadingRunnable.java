/*
 * Shows the activity's loading dialog with the getting-data text. SortShelfBookCallback runs it
 * through runOnUiThread after posting a book check.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;

class ShowLoadingRunnable implements Runnable {
    final SortShelfBookCallback parent;

    ShowLoadingRunnable(SortShelfBookCallback sortShelfBookCallback) {
        this.parent = sortShelfBookCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.showLoadingDialog(this.parent.activity.getResources().getString(R.string.str_cm_getting_data), true);
    }
}
