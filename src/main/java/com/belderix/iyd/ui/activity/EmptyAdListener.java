/*
 * Implements AdData with no methods of its own and only holds the splash activity it was made for.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.ad.AdData;

/**
 * Listener handed to the chinese_online ad component; the splash leaves on its own timeout, so
 * the listener reacts to nothing.
 */
class EmptyAdListener implements AdData {

    final IydLogoActivity activity;

    EmptyAdListener(IydLogoActivity activity) {
        this.activity = activity;
    }
}
