/*
 * Each bus handler passes a request event to openCentre, and events that are not requests are
 * ignored; openCentre starts AmusementCenterActivity from mIydApp rather than from a screen.
 */
package com.belderix.iyd.pellevex.amusement;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.amuse.OpenAmuseEvent;
import com.belderix.iydcore.event.amusement.AmusementEntryEvent;
import com.belderix.iydtools.app.BaseAction;
import com.velvinor.amusement.ui.AmusementCenterActivity;

/**
 * Opens the game and app centre when the mine page (AmusementEntryEvent) or a store page's
 * "entry_amuse" link (OpenAmuseEvent) asks for it; neither names the asking screen, so the centre
 * is started from the application.
 */
public class OpenAmusementAction extends BaseAction {

    public OpenAmusementAction(Context context) {
        super(context);
    }

    public void onEventMainThread(AmusementEntryEvent event) {
        if (event.isRequest()) {
            openCentre();
        }
    }

    public void onEventMainThread(OpenAmuseEvent event) {
        if (event.isRequest()) {
            openCentre();
        }
    }

    private void openCentre() {
        Intent intent = new Intent(mIydApp, AmusementCenterActivity.class);
        // Android refuses to start an activity from a context that is not an activity unless this
        // flag is set, so without it the centre would not open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIydApp.startActivity(intent);
    }
}
