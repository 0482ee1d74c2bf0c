/*
 * Click handler for the catalog's first tab: it highlights tab 0, moves the view pager to page 0
 * and logs the click under the clicked view's item tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogFirstTabListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogFirstTabListener(final CartoonCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.updateTabs(0);
        fragment.viewPager.setCurrentItem(0);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
