/*
 * Dialog button handler that closes the owning IydLogoActivity by calling finish, whatever button
 * index was pressed.
 */
package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final IydLogoActivity activity;


    FinishOnClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
