/*
 * Click handler that pops the catalog fragment through popBackStackSafely and then logs the click
 * under the clicked view's item tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogShareListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogShareListener(final CartoonCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.popBackStackSafely();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
