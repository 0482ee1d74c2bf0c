/*
 * Toggles the current page's bookmark from the reader menu after popping it. When hasNote is set
 * the bookmark is deleted, otherwise one is added. The click is logged under menu_mark's id rather
 * than v's.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuBookMarkClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuBookMarkClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        if (fragment.hasNote) {
            fragment.readerActivity.delCurrentPageBookMark();
        } else {
            fragment.readerActivity.addBookMark();
        }
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.menu_mark)));
    }
}
