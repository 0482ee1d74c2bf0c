/*
 * Fragment that offers timer choices for listening: buttons for 15, 30, 45, 60, 90 and 120
 * minutes, plus a close-timer action. onCreate takes the host reader activity, and onCreateView
 * relies on it when it inflates the layout, finds the views, marks the saved duration and attaches
 * listeners. The six duration buttons share one listener, while the top area, the setting panel
 * and the close-timer text each get their own. The fragment removes itself when a listen-over
 * timer event arrives, and when destroyed it resumes speech if the activity is still speaking.
 */
package ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

public class ListenBookTimerFragment extends IydBaseFragment {
    /**
     * Set in onCreate; the host must be an IydReaderActivity, or the cast throws.
     */
    IydReaderActivity readerActivity;
    /**
     * One shared instance handles all six duration buttons.
     */
    View.OnClickListener optionClickListener = new ListenBookTimerOptionClickListener(this);

    private Button ninetyMinuteButton;
    private Button fifteenMinuteButton;
    private Button fortyFiveMinuteButton;
    private Button sixtyMinuteButton;
    private Button oneHundredTwentyMinuteButton;
    private Button thirtyMinuteButton;
    private LinearLayout timerSettingLayout;
    private RelativeLayout topLayout;
    private TextView closeTimerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must happen before onCreateView, because selectCurrentDuration reads the saved tick
        // from this activity.
        readerActivity = (IydReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.listen_book_timer, container, false);
        initViews(view);
        bindListeners();
        return view;
    }

    private void initViews(View view) {
        timerSettingLayout = ((LinearLayout) view.findViewById(ResourceIds.Id.timer_setting_layout));
        timerSettingLayout.setOnClickListener(new ListenBookTimerEmptyClickListener(this));
        topLayout = ((RelativeLayout) view.findViewById(ResourceIds.Id.top_layout));

        fifteenMinuteButton = ((Button) view.findViewById(ResourceIds.Id.timer_fifteen_minute));
        thirtyMinuteButton = (Button) view.findViewById(ResourceIds.Id.timer_thirty_minute);
        fortyFiveMinuteButton = (Button) view.findViewById(ResourceIds.Id.timer_forty_five_minute);
        sixtyMinuteButton = (Button) view.findViewById(ResourceIds.Id.timer_sixty_minute);
        ninetyMinuteButton = (Button) view.findViewById(ResourceIds.Id.timer_ninety_minute);
        oneHundredTwentyMinuteButton = (Button) view.findViewById(ResourceIds.Id.timer_one_hundred_and_twenty_minute);
        closeTimerText = ((TextView) view.findViewById(ResourceIds.Id.close_timer));

        // Runs only after every button has been found, because it calls setSelected on them.
        selectCurrentDuration();

        // Each clickable id is paired with a name string.
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_fifteen_minute), "timer_fifteen_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_thirty_minute), "timer_thirty_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_forty_five_minute), "timer_forty_five_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_sixty_minute), "timer_sixty_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_ninety_minute), "timer_ninety_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.timer_one_hundred_and_twenty_minute), "timer_one_hundred_and_twenty_minute");
        putItemTag(Integer.valueOf(ResourceIds.Id.close_timer), "close_timer");
    }

    private void bindListeners() {
        topLayout.setOnClickListener(new ListenBookTimerCloseClickListener(this));
        fifteenMinuteButton.setOnClickListener(optionClickListener);
        thirtyMinuteButton.setOnClickListener(optionClickListener);
        fortyFiveMinuteButton.setOnClickListener(optionClickListener);
        sixtyMinuteButton.setOnClickListener(optionClickListener);
        ninetyMinuteButton.setOnClickListener(optionClickListener);
        oneHundredTwentyMinuteButton.setOnClickListener(optionClickListener);
        closeTimerText.setOnClickListener(new ListenBookTimerConfirmClickListener(this));
    }

    // Opens the listen settings only when it is not shown and nothing is on the back stack.
    final void showSettingFragment() {
        try {
            android.support.v4.app.FragmentManager fm = readerActivity.getSupportFragmentManager();
            // The lookup uses the same class-name tag that addFragment receives below, so a
            // settings fragment that is already added is found and not added a second time.
            Fragment activeFragmnet = fm.findFragmentByTag(ListenBookSettingFragment.class.getName());
            ListenBookSettingFragment fragment = activeFragmnet instanceof ListenBookSettingFragment ? (ListenBookSettingFragment) activeFragmnet : null;
            if (fragment == null) {
                if (fm.getBackStackEntryCount() == 0) {
                    readerActivity.addFragment(ListenBookSettingFragment.class.getName(), ListenBookSettingFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        } catch (Throwable e) {
            // Any Throwable while adding is logged and swallowed, and the timer screen stays as it
            // is.
            IydLog.i("ListenBook", "ListenTimer:setTimer");
            return;
        }
    }

    /**
     * Marks the button whose minutes equal the saved listen tick; a tick of 45, for example,
     * selects only the 45 minute button. A tick of 0, or any value outside the six choices,
     * selects nothing, and no button is cleared first.
     */
    final void selectCurrentDuration() {
        int savedListenTick = readerActivity.getListenTick();
        if (0 != savedListenTick) {
            switch (savedListenTick) {
                case 15:
                    fifteenMinuteButton.setSelected(true);
                    break;
                case 30:
                    thirtyMinuteButton.setSelected(true);
                    break;

                case 45:
                    fortyFiveMinuteButton.setSelected(true);
                    break;

                case 60:
                    sixtyMinuteButton.setSelected(true);
                    break;

                case 90:
                    ninetyMinuteButton.setSelected(true);
                    break;

                case 120:
                    oneHundredTwentyMinuteButton.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Deselects all six duration buttons; the close-timer text is left alone.
     */
    final void clearTimerSelection() {
        fifteenMinuteButton.setSelected(false);
        thirtyMinuteButton.setSelected(false);
        fortyFiveMinuteButton.setSelected(false);
        sixtyMinuteButton.setSelected(false);
        ninetyMinuteButton.setSelected(false);
        oneHundredTwentyMinuteButton.setSelected(false);
    }

    /**
     * Event bus callback on the main thread; only the listenover action closes this fragment, and
     * any other action is ignored.
     */
    public void onEventMainThread(com.belderix.iydcore.event.d.UpdateTimerEvent event) {
        if (event.action.equals("listenover")) {
            IydLog.i("ListenBook", "ListenTimer--->listenOver");
            popBackStackSafely();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech resumes only if the activity still reports speaking when the fragment goes away.
        if (readerActivity.isSpeaking()) {
            readerActivity.resumeSpeaking();
        }
        IydLog.i("ListenBook", "ListenTimer--->onDestroy");
    }

}
