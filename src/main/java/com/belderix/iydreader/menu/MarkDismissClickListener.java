/*
 * Closes the bookmark delete popup without deleting anything.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class MarkDismissClickListener implements View.OnClickListener {
    final MarkListFragment fragment;

    MarkDismissClickListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.delPop.dismiss();
    }
}
