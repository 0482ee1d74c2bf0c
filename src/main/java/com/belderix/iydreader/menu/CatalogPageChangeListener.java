/*
 * Listens to the catalog ViewPager. When a page becomes selected, it logs a hit for that page's
 * fragment and highlights the matching tab; scroll callbacks are ignored.
 */
package com.belderix.iydreader.menu;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class CatalogPageChangeListener implements ViewPager.OnPageChangeListener {
    final CatalogFragment catalogFragment;

    CatalogPageChangeListener(CatalogFragment catalogFragment) {
        this.catalogFragment = catalogFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int index) {
        // Indexes beyond pages are ignored. tabViews is read with the same index, so it must be at
        // least as long as pages.
        if (index < catalogFragment.pages.length) {
            IydBaseFragment fragment = catalogFragment.pages[index];
            EventTracker.trackFragmentHit(fragment, fragment.getItemMap());
            catalogFragment.selectTab(catalogFragment.tabViews[index]);
        }
    }
}
