/*
 * Dismisses IydConfirmPop when the popup's top view, the view this listener is attached to, is
 * clicked.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class ConfirmPopCloseListener implements View.OnClickListener {

    final IydConfirmPop pop;

    ConfirmPopCloseListener(final IydConfirmPop instance) {
        pop = instance;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }

}
