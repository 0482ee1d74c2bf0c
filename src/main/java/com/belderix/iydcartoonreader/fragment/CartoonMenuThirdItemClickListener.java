/*
 * Menu click handler that pops the menu, calls openMenuSetting on the reader activity and then
 * logs the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuThirdItemClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuThirdItemClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden before the settings panel opens.
        fragment.popBackStackSafely();
        fragment.readerActivity.openMenuSetting();
        // The tag is looked up from the clicked view's id, so each view this is set on logs under
        // its own tag.
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
