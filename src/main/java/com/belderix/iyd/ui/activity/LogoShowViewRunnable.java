/*
 * Runnable that makes the activity's choiceLayout visible. It changes a view, so it must run on
 * the UI thread.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class LogoShowViewRunnable implements Runnable {

    final IydLogoActivity activity;

    LogoShowViewRunnable(IydLogoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.choiceLayout.setVisibility(View.VISIBLE);
    }
}
