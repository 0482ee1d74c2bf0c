/*
 * Implements AdData for the bookshelf fragment and declares no members beyond the fragment
 * reference.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.ad.AdData;

class BookShelfAdListener implements AdData {

    final BookShelfFragment fragment;

    BookShelfAdListener(BookShelfFragment f) {
        this.fragment = f;
    }
}
