/*
 * Handles a user id later on: an empty or null id posts a NewUserEvent, and any other id is
 * written to a file in the app's storage root.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

class SaveUserIdRunnable implements Runnable {

    final VenusActivity activity;
    final String userId;

    SaveUserIdRunnable(VenusActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Without a user id one is requested, otherwise it is written to storage.
        if (TextUtils.isEmpty(userId)) {
            activity.mEvent.post(new NewUserEvent());
        } else {
            // The path is the app root followed directly by "userId"; no separator is added here.
            FileUtil.writeStringToFile(userId, StoragePaths.getAppRoot() + "userId");
        }
    }
}
