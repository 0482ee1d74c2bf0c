/*
 * Runnable that switches the reader view to a hardware or a software layer, as chosen at
 * construction.
 */
package com.belderix.iydreader.uireader;

import android.view.View;

class HardwareLayerTask implements Runnable {

    final ReaderView readerView;
    final boolean hardwareLayer;

    HardwareLayerTask(ReaderView view, boolean enableHwLayer) {
        readerView = view;
        hardwareLayer = enableHwLayer;
    }

    public void run() {
        if (hardwareLayer) {
            // The hardware type is set only when not already active, while the software type is
            // set on every run.
            if (readerView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                readerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        else {
            readerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
