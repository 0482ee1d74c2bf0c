/*
 * Keeps the banner's indicator dots in step with the pager: each page selection resets the
 * previously highlighted dot and highlights the new one, using the manager's dotsLayout and
 * currentDot, which updateBannerView filled with one dot per entry of this same list.
 */
package com.belderix.iydbookshelf.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.belderix.iydbookshelf.R;

import java.util.List;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BookShelfTopAdManager manager;
    final List adList;

    BannerPageChangeListener(BookShelfTopAdManager topAdManager, List list) {
        this.manager = topAdManager;
        this.adList = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (manager.currentDot != null) {
            manager.currentDot.setImageResource(R.drawable.icon_point);
        }

        if (adList.size() > 1) {
            // Positions are folded into the list range, e.g. with 3 ads position 4 selects dot 1.
            position = position % adList.size();
            ImageView dot = (ImageView) manager.dotsLayout.getChildAt(position);
            dot.setImageResource(R.drawable.icon_point_pre);
            manager.currentDot = dot;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
