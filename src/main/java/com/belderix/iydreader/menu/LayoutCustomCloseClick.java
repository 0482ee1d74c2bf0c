/*
 * Click handler that closes the custom layout panel by popping its fragment off the back stack
 * safely.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class LayoutCustomCloseClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomCloseClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.popBackStackSafely();
    }

}
