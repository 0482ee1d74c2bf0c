/*
 * Reports header ad exposures when the top layout signals a refresh with isLoaded true. It walks
 * the manager's whole adList, but reportAdExposure stops at the list size, so once exposedCount
 * reaches it later refreshes post nothing until the counter is reset.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydcore.dao.ad.AdModel;

class HeaderAdListener implements BookShelfAdTopLayout.HeaderViewListener{
    final BookShelfTopAdManager manager;

    HeaderAdListener(BookShelfTopAdManager topAdManager) {
        this.manager=topAdManager;
    }

    @Override
    public void onHeaderRefresh(boolean isLoaded) {
        int count = manager.adList == null ? 0 : manager.adList.size();
        if (isLoaded && count > 0 && manager.exposedCount < count) {
            for (int i = 0; i < count; i++) {
                AdModel adModel = manager.adList.get(i);

                manager.reportAdExposure(i, adModel);
            }
        }
    }
}
