/*
 * Closes the DownLoadRarActivity without starting anything, using the same menu slide animations
 * that DownLoadStartListener uses when it starts the download.
 */
package com.belderix.iydfileimport;

import android.view.View;

class DownLoadCancelListener implements View.OnClickListener {

    final DownLoadRarActivity activity;

    DownLoadCancelListener(DownLoadRarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
        activity.overridePendingTransition(R.anim.reader_menu_in, R.anim.reader_menu_out);
    }
}
