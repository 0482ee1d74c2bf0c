/*
 * Click handler whose only action is to finish SortShelfActivity, so any view it is set on acts as
 * a close control.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

class SortShelfCloseClickListener implements View.OnClickListener {
    final SortShelfActivity activity;

    SortShelfCloseClickListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
