/*
 * Click handler for a DownLoadWpsDialog item that logs the click under the item's tag for the view
 * id, then closes the dialog.
 */
package com.belderix.iydtools.app;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownLoadWpsItemClickListener implements View.OnClickListener {

	final DownLoadWpsDialog dialog;

	DownLoadWpsItemClickListener(DownLoadWpsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackActivityClick(dialog.activity,
				dialog.getItemTag(v.getId()));
		dialog.dismiss();
	}

}
