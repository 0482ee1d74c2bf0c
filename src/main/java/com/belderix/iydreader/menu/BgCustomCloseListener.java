/*
 * Close button of the custom background screen; it pops the back stack through the fragment's own
 * helper.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class BgCustomCloseListener implements View.OnClickListener {

    final BgCustomFragment fragment;

    BgCustomCloseListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }

}
