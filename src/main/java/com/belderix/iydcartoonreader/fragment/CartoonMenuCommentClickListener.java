/*
 * Menu click handler that pops the menu and then has the menu fragment open the comment list.
 * Unlike its neighbours, it logs no click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CartoonMenuCommentClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuCommentClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.gotoCommentListActivity();
    }
}
