/*
 * Closes the exit dialog and then finishes the activity; dismissing first keeps the dialog's
 * window from outliving the finished activity.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {

    final VenusActivity activity;

    DismissAndFinishClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
