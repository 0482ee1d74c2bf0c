/*
 * Wraps finishing the skin store activity as a Runnable, so the close can be handed to a handler
 * or run later.
 */
package com.belderix.iyd.ui.activity;

class SkinStoreFinishTask implements Runnable {
    final SkinStoreActivity activity;

    SkinStoreFinishTask(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
