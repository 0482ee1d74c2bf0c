/*
 * Retries the network chapter request from the error layout. It shows the loading dialog, reposts
 * GetNetChapterListEvent with the activity's isFinish and hides the error layout. The activity's
 * network reply handler then dismisses the dialog and shows the error layout again if the request
 * fails.
 */
package cn.velvinor.bookcity;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydcore.event.d.GetNetChapterListEvent;
import com.belderix.resource.Resources2;

class ReloadChapterListener implements View.OnClickListener {

    final BookcityChapterActivity activity;

    ReloadChapterListener(BookcityChapterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinish", activity.isFinish);
        activity.showLoadingDialog(activity.getString(Resources2.Strings.str_loading), false, false);

        GetNetChapterListEvent getNetChapterListEvent = new GetNetChapterListEvent(activity.bookId, bundle);

        activity.mEvent.post(getNetChapterListEvent);
        activity.errorLayout.setVisibility(View.GONE);
    }
}
