/*
 * Runnable that hides the activity's comment-count badge, reached through the ActivityHolder, by
 * setting it GONE.
 */
package com.artifex.mupdfdemo;

import android.view.View;

class CommentNumHider implements Runnable {

	final ActivityHolder owner;

	CommentNumHider(ActivityHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.commnet_num.setVisibility(View.GONE);
	}

}
