/*
 * Keeps the catalog tabs in step with the pager. When a page is selected, it reports a hit for
 * that page's fragment and highlights the matching tab title. Scroll callbacks are ignored.
 */
package com.belderix.iydpdfreader;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class CatalogPageChangeListener implements ViewPager.OnPageChangeListener {

    final CatalogFragment catalogFragment;

    CatalogPageChangeListener(CatalogFragment catalogFragment) { this.catalogFragment = catalogFragment; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips positions past the fragments array; tabTitles is indexed with the same position,
        // so it needs at least as many entries.
        if (position < catalogFragment.fragments.length) {
            IydBaseFragment baseFragment = catalogFragment.fragments[position];
            EventTracker.trackFragmentHit(baseFragment, baseFragment.getItemMap());
            catalogFragment.highlightTab(catalogFragment.tabTitles[position]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
