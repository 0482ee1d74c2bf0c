/*
 * Sorts cartoon chapters by ascending playOrder, and compare simply delegates to compareByOrder.
 */
package com.belderix.iydcartoonreader.fragment;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.Comparator;

class ChapterOrderComparator implements Comparator<CartoonChapter> {
    final DownloadManageFragment fragment;

    ChapterOrderComparator(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(CartoonChapter lhs, CartoonChapter rhs) {
        return compareByOrder(lhs, rhs);
    }

    /**
     * Compares values instead of subtracting them, so extreme playOrder values cannot overflow;
     * for example 3 against 5 returns -1, and equal orders return 0.
     */
    public int compareByOrder(CartoonChapter lhs, CartoonChapter rhs) {
        if (lhs.playOrder > rhs.playOrder) {
            return 1;
        }
        if (lhs.playOrder < rhs.playOrder) {
            return -1;
        }
        return 0;
    }
}
