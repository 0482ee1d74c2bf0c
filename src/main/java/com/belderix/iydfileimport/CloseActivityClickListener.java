/*
 * Closes the rar download activity on click and replaces its exit animation with the reader menu
 * pair.
 */
package com.belderix.iydfileimport;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

    final DownLoadRarActivity activity;

    CloseActivityClickListener(DownLoadRarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // This has to follow finish() directly to apply to this closing transition.
        activity.overridePendingTransition(R.anim.reader_menu_in, R.anim.reader_menu_out);
    }
}
