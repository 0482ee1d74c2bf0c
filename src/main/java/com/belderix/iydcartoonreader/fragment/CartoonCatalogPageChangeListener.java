/*
 * Keeps the catalog's tabs in step with swipes on its view pager. On each page selection it logs a
 * hit for that page's fragment with its item map and highlights the matching tab; scroll callbacks
 * do nothing.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogPageChangeListener implements ViewPager.OnPageChangeListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogPageChangeListener(final CartoonCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Positions at or beyond the fragments array length skip both the hit and the tab update.
        if (position < fragment.fragments.length) {

            IydBaseFragment currentFragment = fragment.fragments[position];
            EventTracker.trackFragmentHit(currentFragment, currentFragment.getItemMap());

            fragment.updateTabs(position);
        }
    }
}
