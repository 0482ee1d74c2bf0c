/*
 * The update info arrives as a JSON string extra and is parsed once in onCreate; an exception
 * there closes the screen before any view is set. forceUpdate, taken from that info, drives which
 * of close and back is visible, whether progress is shown and whether the hardware back key works.
 * startUpdate posts an ApkDownloadEvent request, and events of the same type come back through
 * onEventMainThread with progress, success or failure. Only events naming this class are handled.
 * All three buttons share one UpdateAppClickListener.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.pellevex.app.AppUpdateInfo;
import com.belderix.iydcore.event.app.ApkDownloadEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONException;

/**
 * Shows a newer version found by the update check, as the "updateInfo" JSON extra describes it.
 * Update starts the apk download, which installs when done. A forced update keeps the screen open
 * with the download's progress; its only other way out is to leave the app.
 */
public class UpdateAppActivity extends IydBaseActivity {

    AppUpdateInfo updateInfo;
    boolean forceUpdate;

    private TextView updateButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from fromJson closes the screen; the return keeps the rest of onCreate
        // from reading updateInfo.
        try {
            updateInfo = AppUpdateInfo.fromJson(getIntent().getStringExtra("updateInfo"));
        } catch (Exception e) {
            finish();
            return;
        }
        forceUpdate = updateInfo.isForce();
        setContentView(R.layout.update_app_layout);
        initView();
        // The show event is tracked only after the layout is up, so a failed parse records
        // nothing.
        EventTracker.trackSystemEvent(getThisClass(), "upgrade.show", updateInfo.getVersionName());
    }

    private void initView() {
        TextView titleText = (TextView) findViewById(R.id.update_title);
        TextView versionText = (TextView) findViewById(R.id.update_version);
        TextView descText = (TextView) findViewById(R.id.update_desc);
        updateButton = (TextView) findViewById(R.id.update_app);
        View backButton = findViewById(R.id.update_back);
        View closeButton = findViewById(R.id.update_title_close);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);

        // A null or empty title keeps the layout's own title text.
        if (updateInfo.getTitle() != null && updateInfo.getTitle().length() > 0) {
            titleText.setText(updateInfo.getTitle());
        }
        versionText.setText(updateInfo.getVersionName());
        descText.setText(updateInfo.getDesc());
        // A forced update cannot be skipped: close is hidden and back leaves the app.
        closeButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        backButton.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);

        putItemTag(R.id.update_app, "update_app");
        putItemTag(R.id.update_back, "update_back");
        putItemTag(R.id.update_title_close, "update_title_close");

        UpdateAppClickListener listener = new UpdateAppClickListener(this);
        updateButton.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
    }

    /**
     * Asks the update action for the apk; it is opened for installing when done. Progress is
     * reported back to this screen only for a forced update, which stays open.
     */
    void startUpdate() {
        // The event names this class, so replies can be matched by eventClass.
        ApkDownloadEvent event = new ApkDownloadEvent(UpdateAppActivity.class, updateInfo, true, forceUpdate);
        event.tag = 0;
        mEvent.post(event);
        // Only a forced update locks the button and shows the bar from 0; otherwise the screen
        // shows no progress.
        if (forceUpdate) {
            updateButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    public void onEventMainThread(ApkDownloadEvent event) {
        // Skips events for other screens and this screen's own outgoing requests.
        if (event.eventClass != UpdateAppActivity.class || event.isRequest()) {
            return;
        }
        if (event.tag == 5 || event.isSuccess()) {
            progressBar.setProgress(event.progress);
        } else if (event.isFailed()) {
            // The user may try again.
            updateButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while the update is forced; otherwise back falls through
        // to the base activity's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
