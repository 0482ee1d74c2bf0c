/*
 * Shows a ChooseBooklistDialog for the book ids carried in an ActivityPathsEvent, on the event's
 * activity and without a window title.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.belderix.iydbooklist.activity.activity.popwindow.ChooseBooklistDialog;
import com.belderix.iydcore.event.e.ActivityPathsEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

public class OpenChooseBookListActivityAction extends BaseAction{
    public OpenChooseBookListActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ActivityPathsEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.putExtra("bookIds", event.paths);
            ChooseBooklistDialog dialog = new ChooseBooklistDialog(event.activity,event.paths);
            // Android accepts window features only before content is added, so this call comes
            // before show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Logs the number of ids passed.
            IydLog.e("--ids",event.paths.length+"");
            dialog.show();
        }
    }

}
