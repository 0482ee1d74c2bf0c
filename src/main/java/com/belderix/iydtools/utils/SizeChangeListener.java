/*
 * Callback interface an extraction calls to report its progress.
 */
package com.belderix.iydtools.utils;

/**
 * Progress of an extraction: how many of the total entries are done.
 */
public interface SizeChangeListener {

    /**
     * The arguments come in the order total, then done. For example, (10, 3) means three of ten
     * entries are finished.
     */
    void onSizeChanged(int total, int done);
}
