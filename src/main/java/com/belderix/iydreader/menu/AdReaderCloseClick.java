/*
 * Click handler that closes the ad reader screen by popping its fragment off the back stack
 * safely.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class AdReaderCloseClick implements View.OnClickListener {

    final AdReaderFragment fragment;

    AdReaderCloseClick(AdReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.popBackStackSafely();
    }
}
