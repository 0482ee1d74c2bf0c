package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Listener for error report panel closure
 */
class SendErrorCloseListener implements View.OnClickListener {
    final SendErrorFragment errorFragment;

    /**
     * Constructor
     * @param errorFragment parent fragment
     */
    SendErrorCloseListener(SendErrorFragment errorFragment) {
        this.errorFragment = errorFragment;
    }

    @Override
    public void onClick(View v) {
        // Closing only hides the menu.
        errorFragment.popBackStackSafely();
    }
}
