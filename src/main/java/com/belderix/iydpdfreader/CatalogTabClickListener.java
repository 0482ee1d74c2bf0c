/*
 * Maps the catalog, bookmark and note tab views to pager pages 0, 1 and 2, highlights the tapped
 * tab and logs the click.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogTabClickListener implements View.OnClickListener {

    final CatalogFragment catalogFragment;

    CatalogTabClickListener(CatalogFragment catalogFragment) { this.catalogFragment = catalogFragment; }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_catalog) {
            catalogFragment.viewPager.setCurrentItem(0);
        } else if (id == R.id.tab_bookmark) {
            catalogFragment.viewPager.setCurrentItem(1);
        } else if (id == R.id.tab_note) {
            catalogFragment.viewPager.setCurrentItem(2);
        }
        // Runs for any clicked view. If the view matches none of the three ids, the page stays
        // unchanged but the view is still highlighted.
        catalogFragment.highlightTab(v);
        EventTracker.trackFragmentClick(catalogFragment, catalogFragment.getItemTag(id));
    }
}
