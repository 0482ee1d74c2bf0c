/*
 * Drives the reader's brightness panel: a seek bar for custom brightness, a button for system
 * brightness and a day/night check box. initViews finds the views and sets the check box from the
 * fragment arguments. bindListeners applies the stored light choice for the current reader mode,
 * then sets up the seek bar. Day mode and night mode each persist their own system-light flag,
 * which setAsSystemLight and setAsCustomLight write through setReaderIsSystemLight.
 */
package com.belderix.iydreader.menu;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belderix.iydreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;

import ui.IydReaderActivity;

public class LightFragment extends IydBaseFragment {
    private RelativeLayout blankLayout;
    private SeekBar mLight;
    private Button sLight;
    private CheckBox modeCheckBox;
    IydReaderActivity readerActivity;

    boolean isDayMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Any failure while inflating or wiring, including an OutOfMemoryError, is caught. A GC is
        // requested and null is returned, so the fragment shows no view.
        try {
            view = inflater.inflate(R.layout.fragment_light, container, false);
            initViews(view);
            bindListeners();
        } catch (Throwable t) {
            System.gc();
            t.printStackTrace();
            view = null;
        }
        return view;
    }

    private void initViews(View view) {
        readerActivity = (IydReaderActivity) getActivity();
        blankLayout = (RelativeLayout) view.findViewById(R.id.reader_menu_light_blank);
        mLight = (SeekBar) view.findViewById(R.id.light_progress);
        sLight = (Button) view.findViewById(R.id.system_light);
        modeCheckBox = (CheckBox) view.findViewById(R.id.menu_mode_check_box);

        isDayMode = readerActivity.getReaderMode().intValue() == 0;
        isDayMode = getArguments().getBoolean(MenuFragment.READER_MODE_KEY);
        // The box is checked for night, that is, when the argument says the reader is not in day
        // mode.
        modeCheckBox.setChecked(!isDayMode);

        putItemTag(R.id.reader_menu_light_blank, "reader_menu_light_blank");
        putItemTag(R.id.light_progress, "light_progress");
        putItemTag(R.id.system_light, "system_light");
        putItemTag(R.id.menu_mode_check_box, "menu_mode_check_box");
    }


    private void bindListeners() {

        blankLayout.setOnClickListener(new LightItemClickListener(this));
        // Runs before the seek bar is configured. With isInit true, the stored flag is applied as
        // it is.
        currentModeLight(true);
        // Max is set before progress so the progress is not clamped to the old maximum. The change
        // listener is attached only afterwards, so setting the initial progress does not reach it.
        mLight.setMax(readerActivity.getMaxBrightness());
        mLight.setProgress(readerActivity.getBrightness());
        mLight.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        sLight.setOnClickListener(new LightModeClickListener(this));
        modeCheckBox.setOnCheckedChangeListener(new DayNightCheckedListener(this));
    }

    @Override
    public void popBackStackSafely() {
        try {
            // Pops only while attached, not being removed and resumed, because
            // popBackStackImmediate can throw IllegalStateException in other states. Any exception
            // that still occurs is caught and printed.
            if (!isDetached() && !isRemoving() && getFragmentManager() != null && isResumed())
                getFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // mode 0 is day, mode 1 is night; each mode keeps its own system-light flag
    final void currentModeLight(boolean isInit) {
        // isInit controls how the stored flag is read: true applies it as stored and false inverts
        // it. For example, a stored true gives system light with true and custom light with false,
        // so calling with false toggles the choice, and the chosen setter persists it. A mode
        // other than 0 or 1 changes nothing.
        if (readerActivity.getReaderMode().intValue() == 0) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isInit) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        } else if (readerActivity.getReaderMode().intValue() == 1) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isInit) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        }

    }

    private void setAsSystemLight() {
        sLight.setTextColor(getResources().getColor(R.color.light_setting_system_button_green));
        if (ChannelUtils.isAnJianChannel(activity)) {
            sLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.reader_keyboard_button_bg_on));
        } else {
            sLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.reader_res_button_bg_on));
        }
        // The window expects brightness from 0.0 to 1.0, so the activity's screen brightness is
        // divided by 255; for example, 128 becomes about 0.50.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = readerActivity.getScreenBrightness() / 255.0f;
        window.setAttributes(lp);
        // Assumes the progress drawable is a LayerDrawable whose light_progress layer is a
        // ScaleDrawable over a GradientDrawable; any other type throws ClassCastException. The bar
        // is tinted gray while system light is active.
        LayerDrawable layerDrawable = (LayerDrawable) mLight.getProgressDrawable();
        ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(R.id.light_progress);
        GradientDrawable gradientDrawable = (GradientDrawable) progressDrawable.getDrawable();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(getResources().getColor(R.color.system_light_button_text_disable_gray));
        }
        setReaderIsSystemLight(true);
    }

    final void setAsCustomLight() {
        sLight.setTextColor(getResources().getColor(R.color.light_setting_system_button_white));
        if (ChannelUtils.isAnJianChannel(activity)) {
            sLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.reader_keyboard_button_bg_off));
        } else {
            sLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.reader_res_button_bg_off));
        }
        readerActivity.setBrightness(readerActivity.getBrightness());
        LayerDrawable layerDrawable = (LayerDrawable) mLight.getProgressDrawable();
        ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(R.id.light_progress);
        GradientDrawable gradientDrawable = (GradientDrawable) progressDrawable.getDrawable();
        if (gradientDrawable != null) {
            // The green tint marks the bar as active, in contrast to the gray used for system
            // light.
            gradientDrawable.setColor(getResources().getColor(R.color.system_light_button_text_green));
        }
        setReaderIsSystemLight(false);
    }

    /**
     * Writes only the flag of the current mode, and modes other than 0 or 1 store nothing.
     */
    private void setReaderIsSystemLight(boolean isSystem) {
        if (readerActivity.getReaderMode().intValue() == 0) {
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystem);
        } else if (readerActivity.getReaderMode().intValue() == 1) {
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystem);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        readerActivity.backgroundAlpha(0);
    }

}
