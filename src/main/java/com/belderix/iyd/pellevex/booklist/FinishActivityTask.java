/*
 * Finishes the activity held by a DeleteBookListCallback; it is posted to the UI thread after a
 * successful delete.
 */
package com.belderix.iyd.pellevex.booklist;

class FinishActivityTask implements Runnable {
    final DeleteBookListCallback callback;

    FinishActivityTask(DeleteBookListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
