/*
 * Runnable that makes an IydProgressView redraw through invalidate. invalidate has to be called on
 * the UI thread, so the runnable must run there.
 */
package com.belderix.iyd.ui.activity;

class ProgressViewRefreshRunnable implements Runnable {

    final PluginCentricActivity activity;
    final IydProgressView progressView;
    ProgressViewRefreshRunnable(PluginCentricActivity activity, IydProgressView progressView) {
      this.activity = activity;
      this.progressView = progressView;
    }

    @Override
    public void run() {
      progressView.invalidate();
    }
}
