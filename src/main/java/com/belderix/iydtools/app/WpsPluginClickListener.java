/*
 * Click handler in DownLoadWpsDialog that logs the click under the item's tag and closes the
 * dialog. It then posts a PluginOpenEvent built from the activity's class and "wps_plugin".
 */
package com.belderix.iydtools.app;

import android.view.View;

import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.utils.EventTracker;

class WpsPluginClickListener implements View.OnClickListener {

	final DownLoadWpsDialog dialog;

	WpsPluginClickListener(DownLoadWpsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackActivityClick(dialog.activity,
				dialog.getItemTag(v.getId()));

		dialog.dismiss();
		dialog.activity.getEventBus().post(
				new PluginOpenEvent(dialog.activity.getThisClass(),
						"wps_plugin"));
	}

}
