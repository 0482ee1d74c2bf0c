package com.belderix.iydbookshelf.fragment;

import com.belderix.ad.AdCallback;

/**
 * Ad callback bound to the bookshelf fragment; it overrides no methods.
 */
class BookShelfAdListener implements AdCallback {

    final BookShelfFragment fragment;

    BookShelfAdListener(BookShelfFragment f) {
        this.fragment = f;
    }
}
