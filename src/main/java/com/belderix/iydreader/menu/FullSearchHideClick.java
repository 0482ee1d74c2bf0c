/*
 * Click handler that hides the full-text search screen by popping its fragment off the back stack
 * safely.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class FullSearchHideClick implements View.OnClickListener {

    final FullSearchFragment fragment;

    FullSearchHideClick(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }
}
