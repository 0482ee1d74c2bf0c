/*
 * Settings panel for book listening, with voice choices, a speed bar, a timer and an exit control.
 * It shows the voice and speed stored in Prefs and the countdown held in ListenBookUtil, and its
 * controls hand off to separate listener classes bound to this fragment. Without a network, the
 * voice list is recolored and the speed bar is greyed out and shown at 5. Timer events update the
 * countdown label and close the panel when the countdown reaches zero or listening ends.
 */
package ui;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydcore.event.d.UpdateTimerEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.support.ListenBookUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class ListenBookSettingFragment extends IydBaseFragment {
    TextView voiceOptionText0, voiceOptionText1, voiceOptionText2, voiceOptionText3, voiceOptionText4;
    int speed;
    SeekBar speedSeekBar;
    private RelativeLayout topLayout;
    private RelativeLayout exitLayout;
    private RelativeLayout timerLayout;
    private ImageView timerButton;
    private TextView timerText;
    private TextView speedFastText;
    private TextView speedSlowText;
    IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be IydReaderActivity, or this cast throws.
        readerActivity = (IydReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.listen_book_setting,container,false);
        bindViews(view);
        bindListeners();
        return view;
    }

    private void bindViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.top_layout);
        voiceOptionText0 = (TextView) view.findViewById(ResourceIds.Id.baidusheng);
        voiceOptionText1 = (TextView) view.findViewById(ResourceIds.Id.baidusheng1);
        voiceOptionText2 = (TextView) view.findViewById(ResourceIds.Id.baidusheng2);
        voiceOptionText3 = (TextView) view.findViewById(ResourceIds.Id.baidusheng3);
        voiceOptionText4 = (TextView) view.findViewById(ResourceIds.Id.baidusheng5);
        exitLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.listen_book_exit);
        speedSeekBar = (SeekBar) view.findViewById(ResourceIds.Id.speed_seebar);
        timerLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.listen_book_timer_layout);
        timerButton = (ImageView) view.findViewById(ResourceIds.Id.btn_listen_book_timer);
        timerText = (TextView) view.findViewById(ResourceIds.Id.text_listen_book_timer);
        speedFastText = (TextView) view.findViewById(ResourceIds.Id.kuai);
        speedSlowText = (TextView) view.findViewById(ResourceIds.Id.man);

        // A running countdown is shown as text and the timer icon switches; at 0 or below, the
        // layout's defaults stay.
        if (ListenBookUtil.countDown > 0) {
            String countDownStr;
            countDownStr = ListenBookUtil.formatCountDown(ListenBookUtil.countDown);
            timerText.setText(countDownStr);
            timerButton.setImageResource(ResourceIds.Drawable2.reader_listen_book_timer_up);
        }

        // Highlighting runs first so the offline recoloring just below can override it.
        highlightVoiceOption();

        //防穿透
        view.setOnTouchListener(new SettingTouchBlocker(this));

        if (!NetworkUtils.isNetworkAvailable(app)) {
            updateVoiceOptionColors();
        }

        // Tags the voice, exit, speed and timer views with string names through putItemTag.
        putItemTag(ResourceIds.Id.baidusheng, "baidusheng");
        putItemTag(ResourceIds.Id.baidusheng1, "baidusheng1");
        putItemTag(ResourceIds.Id.baidusheng2, "baidusheng2");
        putItemTag(ResourceIds.Id.baidusheng3, "baidusheng3");
        putItemTag(ResourceIds.Id.baidusheng5, "baidusheng5");
        putItemTag(ResourceIds.Id.listen_book_exit, "listen_book_exit");
        putItemTag(ResourceIds.Id.speed_seebar, "speed_seebar");
        putItemTag(ResourceIds.Id.listen_book_timer_layout, "listen_book_timer");
    }

    private void bindListeners() {
        topLayout.setOnClickListener(new SettingPlayClickListener(this));
        voiceOptionText0.setOnClickListener(optionClickListener);
        voiceOptionText1.setOnClickListener(optionClickListener);
        voiceOptionText2.setOnClickListener(optionClickListener);
        voiceOptionText3.setOnClickListener(optionClickListener);
        voiceOptionText4.setOnClickListener(optionClickListener);
        speedFastText.setOnClickListener(optionClickListener);
        speedSlowText.setOnClickListener(optionClickListener);
        exitLayout.setOnClickListener(new SettingStopClickListener(this));

        speed = Prefs.getInt(SPKey.LISTEN_BOOK_SPEED, 5);
        // These setProgress calls come before the change listener is attached at the end of this
        // method, so they do not reach ListenSpeedSeekBarListener.
        speedSeekBar.setProgress(speed);

        // Without a network the speed falls back to the default and the bar is greyed out.
        if (!NetworkUtils.isNetworkAvailable(app)) {
            // Only the bar is reset; the speed stored in Prefs is left as it was.
            speedSeekBar.setProgress(5);
            speedSeekBar.setProgressDrawable(new PaintDrawable(getResources().getColor(ResourceIds.Color2.reader_another_text_color)));
        }

        speedSeekBar.setOnSeekBarChangeListener(new ListenSpeedSeekBarListener(this));
        timerLayout.setOnClickListener(new ListenBookSettingTimerClickListener(this));
    }

    private void highlightVoiceOption() {
        // Stored language codes "0" to "4" map in order to the five voice views, the last being
        // the baidusheng5 view; any other value highlights nothing.
        switch (Prefs.getString(SPKey.LISTEN_BOOK_LANGUAGE, "0")) {
            case "0":
                voiceOptionText0.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                break;
            case "1":
                voiceOptionText1.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                break;
            case "2":
                voiceOptionText2.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                break;
            case "3":
                voiceOptionText3.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                break;
            case "4":
                voiceOptionText4.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                break;
        }
    }

    /**
     * Offline, every option is dimmed and only the first two can show as selected: code "0" or "4"
     * highlights option 0 and any other code highlights option 1, e.g. a stored "3" highlights
     * option 1.
     */
    final void updateVoiceOptionColors() {
        if (!NetworkUtils.isNetworkAvailable(app)) {
            voiceOptionText0.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText1.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText2.setTextColor(getResources().getColor(ResourceIds.Color2.reader_another_text_color));
            voiceOptionText3.setTextColor(getResources().getColor(ResourceIds.Color2.reader_another_text_color));
            voiceOptionText4.setTextColor(getResources().getColor(ResourceIds.Color2.reader_another_text_color));

            String language = Prefs.getString(SPKey.LISTEN_BOOK_LANGUAGE, "0");
            if (language.equals("0") || language.equals("4"))
                voiceOptionText0.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
            else
                voiceOptionText1.setTextColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
        } else {
            // Online, all five options go back to the plain color, and nothing is highlighted
            // here.
            voiceOptionText0.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText1.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText2.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText3.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
            voiceOptionText4.setTextColor(getResources().getColor(ResourceIds.Color2.group_text_bg));
        }
    }

    /**
     * Field initializers run at construction, before onCreateView, so this shared listener is
     * already set when bindListeners hands it to the seven option views.
     */
    View.OnClickListener optionClickListener = new ListenBookSettingClickListener(this);

    public void onEventMainThread(UpdateTimerEvent event) {
        // Each timer update reformats ListenBookUtil.countDown; at "00:00" the panel is popped,
        // and the label is still set afterwards.
        if (event.action.equals("updatetimer")) {
            String time = ListenBookUtil.formatCountDown(ListenBookUtil.countDown);
            IydLog.i("ListenBook", "listenBookSetting--->Fragment更新ui");
            if (time.equals("00:00"))
                popBackStackSafely();
            timerText.setText(time);
        } else if (event.action.equals("listenover")) {
            // The end of listening closes the panel whatever the countdown shows.
            IydLog.i("ListenBook", "listenBookSetting--->Close ListenBookFragment");
            popBackStackSafely();
        }
    }
}
