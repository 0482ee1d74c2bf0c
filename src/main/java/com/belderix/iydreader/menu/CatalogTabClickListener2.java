/*
 * Click handler for a catalog tab that pops the fragment back stack and then records the click
 * under the tag registered for the clicked view's id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogTabClickListener2 implements View.OnClickListener {
    final CatalogFragment catalogFragment;

    CatalogTabClickListener2(CatalogFragment catalogFragment) {
        this.catalogFragment = catalogFragment;
    }

    @Override
    public void onClick(View v) {
        catalogFragment.popBackStackSafely();
        EventTracker.trackFragmentClick(catalogFragment, catalogFragment.getItemTag(v.getId()));
    }
}
