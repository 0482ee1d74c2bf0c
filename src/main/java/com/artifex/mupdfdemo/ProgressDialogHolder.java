/*
 * Builds a horizontal progress dialog from a message and a maximum, and schedules its display
 * through a Handler made on the constructing thread. setProgress stores the value in a field and
 * on the dialog. dismiss goes through cancel, so the dialog's cancelled flag is set whether or not
 * the dialog was ever shown.
 */
package com.artifex.mupdfdemo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * A progress dialog that appears only when its work lasts past a delay; a cancel before then
 * keeps it from showing at all.
 */
class ProgressDialogHolder {

    /**
     * A progress dialog that remembers being cancelled.
     */
    static class CancellableProgressDialog extends ProgressDialog {
        private boolean cancelled;

        CancellableProgressDialog(Context context) {
            super(context);
        }

        boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            // Set before super.cancel, so the flag is true even when the dialog never appeared.
            // Nothing clears it, so a holder serves one piece of work only.
            cancelled = true;
            super.cancel();
        }
    }

    final CancellableProgressDialog progressDialog;
    final Handler handler;
    /**
     * Last value given to setProgress, kept beside the dialog's own copy.
     */
    int progress;

    ProgressDialogHolder(Context context, String message, int max) {
        this.progressDialog = new CancellableProgressDialog(context);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setMessage(message);
        this.progressDialog.setMax(max);
        // new Handler() binds to the looper of the thread running the constructor, so the holder
        // must be built on a thread that has one, normally the UI thread.
        this.handler = new Handler();
    }

    void showAfter(long delayMillis) {
        handler.postDelayed(new ShowProgressRunnable(this), delayMillis);
    }

    void setProgress(int progress) {
        this.progress = progress;
        progressDialog.setProgress(progress);
    }

    void dismiss() {
        progressDialog.cancel();
    }
}
