/*
 * Screen with two switches, message push and night push, each stored as a boolean preference. On
 * creation it binds the views, draws each switch from its preference and attaches the click
 * listeners. The listeners write preferences and call the refresh methods, which re-read them into
 * pushEnabled and nightEnabled and swap the open and close icons.
 */
package com.belderix.pushsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.xingepush.R;

public class PushSettingActivity extends IydBaseActivity {

    private ImageButton pushSwitchButton;
    private ImageButton nightSwitchButton;
    private ImageView pushOpenIcon;
    private ImageView pushCloseIcon;
    private ImageView nightOpenIcon;
    private ImageView nightCloseIcon;
    private LinearLayout closeLayout;

    /**
     * Copies of the stored preferences, set only by the refresh methods; the click listeners read
     * them to decide which way to toggle.
     */
    boolean pushEnabled;
    boolean nightEnabled;

    /**
     * Statistics endpoints the click listeners request after a toggle, each naming its switch in
     * counter_id.
     */
    String pushStatUrl = ApiUrls.serverBase + "/mobile/reader/statistics?counter_id=com.belderix.softsetting.switch.push_option";
    String disturbStatUrl = ApiUrls.serverBase + "/mobile/reader/statistics?counter_id=com.belderix.softsetting.switch.disturb_option";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting_layout);

        closeLayout = (LinearLayout) findViewById(R.id.bottom_close_layout);
        closeLayout.setOnClickListener(new CloseClickListener(this));

        bindPushViews();
        bindNightViews();
    }

    private void  bindPushViews() {

        pushSwitchButton = (ImageButton) findViewById(R.id.book_update_btn_bg);
        pushOpenIcon = (ImageView) findViewById(R.id.book_update_btn_open);
        pushCloseIcon = (ImageView) findViewById(R.id.book_update_btn_close);

        // Must run after the icons are found, since it sets their visibility, and before the
        // listener is attached.
        refreshPushState();

        pushSwitchButton.setOnClickListener(new PushSwitchClickListener(this));
    }

    final void refreshPushState() {
        // Push defaults to on when no value has been saved.
        pushEnabled = Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);

        if (pushEnabled) {
            pushOpenIcon.setVisibility(View.VISIBLE);
            pushCloseIcon.setVisibility(View.GONE);

        } else {
            pushOpenIcon.setVisibility(View.GONE);
            pushCloseIcon.setVisibility(View.VISIBLE);
        }
    }

    private void bindNightViews() {
        nightSwitchButton = (ImageButton) findViewById(R.id.night_notify_btn_bg);
        nightOpenIcon = (ImageView) findViewById(R.id.night_notify_btn_open);
        nightCloseIcon = (ImageView) findViewById(R.id.night_notify_btn_close);

        refreshNightState();
        nightSwitchButton.setOnClickListener(new NightSwitchClickListener(this));
    }

    final void refreshNightState() {
        // Night push defaults to off when no value has been saved.
        nightEnabled = Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false);

        if (nightEnabled) {

            nightOpenIcon.setVisibility(View.VISIBLE);
            nightCloseIcon.setVisibility(View.GONE);

        } else {
            nightOpenIcon.setVisibility(View.GONE);
            nightCloseIcon.setVisibility(View.VISIBLE);
        }
    }


}
