/*
 * Runnable that sets both the activity's saveText and saveLayout views enabled when run.
 */
package com.belderix.iyduser;

class EnableButtonsRunnable implements Runnable {
    final UserInfoActivity activity;

    EnableButtonsRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveText.setEnabled(true);
        activity.saveLayout.setEnabled(true);
    }
}
