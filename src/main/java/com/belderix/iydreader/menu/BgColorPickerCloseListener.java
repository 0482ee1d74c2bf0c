/*
 * Close button of the background color picker; it leaves the screen by popping the back stack
 * through the fragment's own helper.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class BgColorPickerCloseListener implements View.OnClickListener {

    final BgColorPickerFragment fragment;

    BgColorPickerCloseListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }

}
