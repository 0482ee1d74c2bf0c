/*
 * Hides the menu fragment's comment-count badge. The count request callback posts this task to the
 * UI thread when its request fails.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CartoonCommentBadgeHideTask implements Runnable {

    final CartoonCommentCountRequestCallback owner;

    CartoonCommentBadgeHideTask(CartoonCommentCountRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.commentNumText.setVisibility(View.GONE);
    }
}
