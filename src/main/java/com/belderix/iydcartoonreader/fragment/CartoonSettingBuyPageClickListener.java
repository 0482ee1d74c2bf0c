/*
 * Settings click handler that logs the click first. It then adds a BuySettingFragment to the
 * reader activity, tagged by its class name, with no arguments and right-side in and out
 * animations.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingBuyPageClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingBuyPageClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));

        fragment.readerActivity.addFragment(BuySettingFragment.class.getName(), BuySettingFragment.class, null,
                R.anim.anim_in_right, R.anim.anim_out_right);
    }
}
