/*
 * Click handler in the light fragment. It refreshes the current mode's look with false as the
 * flag, then logs the click under the tag for the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonLightLeftClickListener implements View.OnClickListener {

    final CartoonLightFragment fragment;

    CartoonLightLeftClickListener(CartoonLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentModeLight(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
