/*
 * Supplies the catalog screen's pager with its page fragments, taking both the page count and the
 * pages from the owning fragment.
 */
package com.belderix.iydreader.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CatalogPagerAdapter extends FragmentPagerAdapter {

    final CatalogFragment fragment;

    CatalogPagerAdapter(CatalogFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions above 2 fall back to the first page instead of calling getFragment; position
        // 3, for example, returns pages[0].
        if (position > 2) {
            return fragment.pages[0];
        } else {
            return fragment.getFragment(position);
        }
    }

    @Override
    public int getCount() {
        return fragment.getPageCount();
    }

}
