/*
 * Supplies catalog pages to the view pager and takes the page count from the catalog fragment.
 */
package com.belderix.iydpdfreader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CatalogPagerAdapter extends FragmentPagerAdapter {

    final CatalogFragment catalogFragment;

    CatalogPagerAdapter(CatalogFragment catalogFragment, FragmentManager fm) {
        super(fm);
        this.catalogFragment = catalogFragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions past the second tab reuse the first fragment
        return i > 1 ? catalogFragment.fragments[0] : catalogFragment.fragmentAt(i);
    }

    @Override
    public int getCount() {
        // The count can exceed two; getItem then maps every extra position to fragments[0].
        return catalogFragment.getPageCount();
    }
}
