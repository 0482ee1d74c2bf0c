package com.belderix.iydcartoonreader.listener;

/**
 * Receives the outcome of a cartoon data load: cancelled, failed or loaded.
 */
public interface CartoonMenuCallback {
    void onDataCancelled();
    void onDataError();
    void onDataLoaded();
}
