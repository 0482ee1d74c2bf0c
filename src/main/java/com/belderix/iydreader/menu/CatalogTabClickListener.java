/*
 * Maps the three catalog tabs to pager pages 0, 1 and 2, then marks the clicked view as the
 * selected tab and logs the click.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class CatalogTabClickListener implements View.OnClickListener {

    final CatalogFragment fragment;

    CatalogTabClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.tab_catalog) {
            fragment.viewPager.setCurrentItem(0);
        } else if (id == ResourceIds.Id.tab_bookmark) {
            fragment.viewPager.setCurrentItem(1);
        } else if (id == ResourceIds.Id.tab_note) {
            fragment.viewPager.setCurrentItem(2);
        }
        // selectTab and the logging also run for a view whose id matches none of the tabs; in that
        // case the page does not change.
        fragment.selectTab(v);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(id));
    }

}
