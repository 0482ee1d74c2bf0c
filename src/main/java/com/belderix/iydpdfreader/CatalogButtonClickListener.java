/*
 * Closes the catalog fragment by popping it off the back stack, then records a click for the
 * tapped view under the tag the fragment maps to that view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogButtonClickListener implements View.OnClickListener {

    final CatalogFragment catalogFragment;

    CatalogButtonClickListener(CatalogFragment catalogFragment) { this.catalogFragment = catalogFragment; }

    @Override
    public void onClick(View v) {
        catalogFragment.popBackStackSafely();
        EventTracker.trackFragmentClick(catalogFragment, catalogFragment.getItemTag(v.getId()));
    }
}
