/*
 * Click handler that closes the reader menu settings fragment: it pops the fragment from the back
 * stack, logs the click by view-id tag, then logs a hit on the reader activity.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuSettingClickListener implements android.view.View.OnClickListener {
    final CartoonMenuSettingFragment fragment;

    CartoonMenuSettingClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        // Reports the reader activity's item map, not the fragment's.
        EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
    }
}
