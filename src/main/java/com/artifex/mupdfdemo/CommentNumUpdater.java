package com.artifex.mupdfdemo;

import android.view.View;

class CommentNumUpdater implements Runnable {

	final ActivityHolder owner;

	CommentNumUpdater(ActivityHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.commnet_num.setVisibility(View.VISIBLE);
		// commentNum is a numeric string, or empty when the count is absent, which shows as "0";
		// counts above 99 show as "99+", so the badge never needs more than three characters.
		if ((owner.activity).commentNum.isEmpty()) {
			owner.activity.commnet_num.setText("0");
		} else if (Integer.valueOf((owner.activity).commentNum) > 99) {
			owner.activity.commnet_num.setText("99+");
		} else if (Integer.valueOf((owner.activity).commentNum) == 0) {
			owner.activity.commnet_num.setText("0");
		} else {
			owner.activity.commnet_num.setText((owner.activity).commentNum);
		}
	}

}
