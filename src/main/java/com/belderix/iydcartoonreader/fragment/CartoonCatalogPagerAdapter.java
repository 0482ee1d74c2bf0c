/*
 * Supplies catalog pages to the view pager from the owning CartoonCatalogFragment, which decides
 * both the page count and the fragment for each index.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class CartoonCatalogPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final CartoonCatalogFragment fragment;

    CartoonCatalogPagerAdapter(final CartoonCatalogFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Indexes 0 and 1 go to getFragment, while any higher index reuses fragments[0]; for
        // example getItem(2) returns the first page.
        if (i > 1) {
            return fragment.fragments[0];
        }
        return fragment.getFragment(i);
    }

    @Override
    public int getCount() {
        return fragment.getFragmentCount();
    }
}
