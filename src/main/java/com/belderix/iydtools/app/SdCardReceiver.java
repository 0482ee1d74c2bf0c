/*
 * Keeps the activity it was built with and, on each broadcast, compares the mount point with the
 * workspace path before calling back into that activity.
 */
package com.belderix.iydtools.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belderix.iydtools.utils.StoragePaths;

/**
 * Shows the activity's storage dialog when the storage holding the app's workspace goes away
 * (removed, unmounted, shared or pulled out).
 */
class SdCardReceiver extends BroadcastReceiver {

	final IydBaseActivity activity;

	SdCardReceiver(IydBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The data is the mount point, e.g. file:///storage/sdcard1; other storage is ignored.
		Uri data = intent.getData();
		String mountPath = data != null ? data.getPath() : null;
		// A broadcast without a path counts as affecting the workspace; otherwise the workspace
		// must lie under the mount point, as /storage/sdcard1/books does under /storage/sdcard1.
		if (mountPath == null || StoragePaths.getWorkspace().startsWith(mountPath)) {
			activity.showSdCardDialog();
		}
	}

}
