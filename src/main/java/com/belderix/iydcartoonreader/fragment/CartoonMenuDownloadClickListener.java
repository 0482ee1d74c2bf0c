/*
 * Menu click handler that pops the menu, calls openJump on the reader activity and then logs the
 * click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuDownloadClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuDownloadClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden before the jump panel is shown.
        fragment.popBackStackSafely();
        fragment.readerActivity.openJump();
        // The tag comes from v's id, so if the listener is reused on another view, it logs under
        // that view.
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
