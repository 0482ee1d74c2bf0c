/*
 * Closes the ad reader fragment on any click by popping the back stack through the fragment's own
 * safe helper.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class AdReaderClickListener implements View.OnClickListener {
    final AdReaderFragment fragment;

    AdReaderClickListener(AdReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
    }
}
