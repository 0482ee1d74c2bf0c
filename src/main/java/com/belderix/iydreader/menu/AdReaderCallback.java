/*
 * Touch listener for an AdFrameLayout that keeps a reference to its AdReaderFragment and does
 * nothing when the ad is touched.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydtools.adutils.AdFrameLayout;

class AdReaderCallback implements AdFrameLayout.TouchListener {
    final AdReaderFragment adReaderFragment;

    AdReaderCallback(AdReaderFragment adReaderFragment) {
        this.adReaderFragment = adReaderFragment;
    }

    @Override
    public void onAdTouch() {
    }
}
