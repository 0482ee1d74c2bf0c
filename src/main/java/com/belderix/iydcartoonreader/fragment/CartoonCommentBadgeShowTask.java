package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CartoonCommentBadgeShowTask implements Runnable {

    final CartoonCommentCountRequestCallback owner;

    CartoonCommentBadgeShowTask(CartoonCommentCountRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.commentNumText.setVisibility(View.VISIBLE);

        // Counts above 99 are capped on screen, so 150 is displayed as "99+". An empty count is
        // displayed as "0"; other text that is not a number throws when parsed.
        if (owner.fragment.commentNum.isEmpty()) {
            owner.fragment.commentNumText.setText("0");
        } else if (Integer.valueOf(owner.fragment.commentNum) > 99) {
            owner.fragment.commentNumText.setText("99+");
        } else if (Integer.valueOf(owner.fragment.commentNum) == 0) {
            owner.fragment.commentNumText.setText("0");
        } else {
            owner.fragment.commentNumText.setText(owner.fragment.commentNum);
        }
    }
}
