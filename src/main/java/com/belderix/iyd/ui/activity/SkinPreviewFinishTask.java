/*
 * Closes the preview activity through the state listener that creates it; that listener posts it
 * with a 600 ms delay after a skin is applied.
 */
package com.belderix.iyd.ui.activity;

class SkinPreviewFinishTask implements Runnable {
    final SkinPreviewStateClickListener listener;
    
    SkinPreviewFinishTask(final SkinPreviewStateClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
