/*
 * Settings click handler. It stores that the read-mode option was clicked, switches the reader to
 * view mode true at the fragment's currentPosition, selects page-turn option 1 and logs the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingBuyClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingBuyClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        fragment.readerActivity.setViewMode(true, fragment.currentPosition);
        fragment.selectPageTurnOption(1);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
