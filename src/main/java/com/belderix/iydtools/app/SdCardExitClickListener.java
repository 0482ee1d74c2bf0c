/*
 * Exit button handler for the SD card dialog: posts a FinishActivityEvent on the app's event bus,
 * closes the dialog, then sends an Exit_SdCard statistics event and logs the click under the
 * button's tag.
 */
package com.belderix.iydtools.app;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StatisticsHelper;

import java.util.Properties;

class SdCardExitClickListener implements View.OnClickListener {

	final IydSdCardDialog dialog;

	SdCardExitClickListener(IydSdCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.mApp.getEventBus().post(
				new IydBaseActivity.FinishActivityEvent());
		dialog.dismiss();

		StatisticsHelper.sendEvent(dialog.activity.getApplication(), "Exit_SdCard", new Properties());
		EventTracker.trackClick("SdCardDialog", dialog.getItemTag(v.getId()));
	}

}
