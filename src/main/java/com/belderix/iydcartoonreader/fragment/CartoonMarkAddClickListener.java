/*
 * Click handler in the bookmark list fragment. It asks the activity to add a bookmark and passes
 * no position or data of its own.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CartoonMarkAddClickListener implements View.OnClickListener {

    final CartoonMarkListFragment fragment;

    CartoonMarkAddClickListener(CartoonMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.addBookMark();
    }
}
