/*
 * Cancel on the unbind screen: it closes the screen with the reader menu animations and leaves the
 * saved token untouched.
 */
package com.belderix.iydnetdisk;

import android.view.View;

class UnbindCancelListener implements View.OnClickListener {
    final UnbindBaiduActivity activity;

    UnbindCancelListener(UnbindBaiduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // overridePendingTransition is called right after finish so that it applies to this exit.
        activity.overridePendingTransition(ResourceIds.AnimIds.reader_menu_in,
                ResourceIds.AnimIds.reader_menu_out);
    }
}
