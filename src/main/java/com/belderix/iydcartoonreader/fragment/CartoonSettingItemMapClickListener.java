/*
 * Settings click handler that pops the menu and records an activity hit from the reader's item
 * map. Unlike the menu variants, it logs no fragment click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingItemMapClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingItemMapClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
    }
}
