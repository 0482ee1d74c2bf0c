/*
 * Closes the menu, then has the fragment open the comment list activity.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class CommentListClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    CommentListClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        this.fragment.gotoCommentListActivity();
    }
}
