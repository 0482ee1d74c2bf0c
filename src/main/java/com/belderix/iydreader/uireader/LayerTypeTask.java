/*
 * Refreshes the reader view's hardware layer, clears its pending-layer flag and then reports the
 * current page as rendered.
 */
package com.belderix.iydreader.uireader;

import android.os.Build;

import com.belderix.iydtools.utils.IydLog;

class LayerTypeTask implements Runnable {
    final ReaderView.ReaderViewRef owner;

    LayerTypeTask(ReaderView.ReaderViewRef owner) { this.owner = owner; }

    @Override
    public void run() {
        // getLayerType exists only from API 11 (Honeycomb), so the log line sits behind the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            IydLog.i("setHA------start------" + owner.readerView.getLayerType() + "        " + Thread.currentThread().getName());
        }
        owner.readerView.refreshHardwareLayer();
        // The flag is cleared before the callback runs, so a listener sees no layer refresh
        // pending.
        owner.readerView.layerPending = false;
        owner.readerView.callback.onPageRendered(owner.readerView.pageManager.getCurrentPage());
    }
}
