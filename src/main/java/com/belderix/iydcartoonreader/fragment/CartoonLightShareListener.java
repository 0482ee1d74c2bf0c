package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Click handler that pops the light panel, logs the click under the clicked view's item tag, then
 * logs a hit for the reader activity with its item map.
 */
class CartoonLightShareListener implements View.OnClickListener {

    final CartoonLightFragment fragment;

    CartoonLightShareListener(final CartoonLightFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.popBackStackSafely();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityHit(fragment.activity, fragment.activity.getItemMap());
    }
}
