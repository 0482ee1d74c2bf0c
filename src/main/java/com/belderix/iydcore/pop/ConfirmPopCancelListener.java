/*
 * Default cancel-button handler for IydConfirmPop. It just dismisses the popup until
 * setCancelClickListener replaces it.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class ConfirmPopCancelListener implements View.OnClickListener {

    final IydConfirmPop pop;

    ConfirmPopCancelListener(final IydConfirmPop instance) {
        pop = instance;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }

}
