/*
 * Shows the owner's progress dialog and applies its stored progress. It does nothing once the
 * dialog has been cancelled.
 */
package com.artifex.mupdfdemo;

class ShowProgressRunnable implements Runnable {
    final ProgressDialogHolder owner;

    ShowProgressRunnable(ProgressDialogHolder owner) {
        this.owner = owner;
    }

    public void run() {
        if (!this.owner.progressDialog.isCancelled()) {
            this.owner.progressDialog.show();
            this.owner.progressDialog.setProgress(this.owner.progress);
        }

    }
}
