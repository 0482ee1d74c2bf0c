/*
 * Click handler for the catalog's second tab: it highlights tab 1, moves the view pager to page 1
 * and logs the click under the clicked view's item tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogSecondTabListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogSecondTabListener(final CartoonCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.updateTabs(1);
        fragment.viewPager.setCurrentItem(1);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
