/*
 * Brightness panel of the cartoon reader, with a seek bar for custom brightness, a button for
 * system brightness and a checkbox showing night mode. The reader mode comes from the activity,
 * where 0 is day and 1 is night. Each mode keeps its own system-or-custom choice in Prefs under a
 * separate key. When the view is built, currentModeLight(true) reapplies the saved choice. The
 * setAs methods restyle the button and seek bar tint, change the brightness and write the choice
 * back for the current mode.
 */
package com.belderix.iydcartoonreader.fragment;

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

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CartoonLightFragment extends IydBaseFragment{
	private RelativeLayout lightBlank;
	private SeekBar mLight;
	private Button sLight;
	private CheckBox modeCheckBox;
	
	IydCartoonReaderActivity activity;
	boolean isDayMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutIds.fragment_light, container, false);
		initViews(view);
		bindListeners();
		return view;
	}

	private void initViews(View view) {
		activity = (IydCartoonReaderActivity)getActivity();
		lightBlank = (RelativeLayout)view.findViewById(AppResources.ViewIds.reader_menu_light_blank);
		mLight = (SeekBar)view.findViewById(AppResources.ViewIds.light_progress);
		sLight = (Button)view.findViewById(AppResources.ViewIds.system_light);
		modeCheckBox = (CheckBox) view.findViewById(AppResources.ViewIds.menu_mode_check_box);
		
		// Any mode other than 0 counts as not day here, so the checkbox is checked for it.
		isDayMode = activity.getReaderMode().intValue() == 0;
		modeCheckBox.setChecked(!isDayMode);
		
	}

	private void bindListeners() {
		lightBlank.setOnClickListener(new CartoonLightShareListener(this));
		
		// Applies the saved brightness choice before the seek bar is filled and listened to.
		currentModeLight(true);
		mLight.setMax(activity.getMaxBrightness());
		mLight.setProgress(activity.getBrightness());
		// The listener is attached only after setProgress, so the initial value does not reach it
		// as a progress change.
		mLight.setOnSeekBarChangeListener(new CartoonLightSeekBarListener(this));
		sLight.setOnClickListener(new CartoonLightLeftClickListener(this));
		modeCheckBox.setOnCheckedChangeListener(new CartoonLightModeSwitchListener(this));
	}
	
	@Override
	public void popBackStackSafely() {
		// Pops only while the fragment is attached, not being removed and resumed, and only if a
		// fragment manager exists. Any exception from the pop is printed and swallowed.
		try{
			if(!isDetached() && !isRemoving() && 
					(getFragmentManager()!=null) && isResumed()
					)
				getFragmentManager().popBackStackImmediate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks system light when the stored flag for the current mode equals isSystem, and custom
	 * light otherwise. With a stored true, an argument of true picks system light and false picks
	 * custom. A missing flag counts as true, and modes other than 0 and 1 change nothing.
	 */
	final void currentModeLight(boolean isSystem) {
		if (activity.getReaderMode().intValue()==0) {
			if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isSystem) {
				setAsSystemLight();
			} else {
				setAsCustomLight();
			}
		}
		//夜间模式
		else if (activity.getReaderMode().intValue()==1) {
			if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isSystem) {
				setAsSystemLight();
			} else {
				setAsCustomLight();
			}
		}
	}
	
	private void setAsSystemLight() {
		sLight.setTextColor(getResources().getColor(AppResources.ColorIds.light_setting_system_button_green));
		sLight.setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableIds.reader_res_button_bg_on));
		Window window = getActivity().getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Copies the activity's screen brightness into the window attributes, which take effect
		// only through setAttributes.
		float bgh = activity.getScreenBrightness();
		layoutParams.screenBrightness = bgh;
		window.setAttributes(layoutParams);
		// Expects the seek bar's progress drawable to be a LayerDrawable whose light_progress
		// layer is a ScaleDrawable around a GradientDrawable; any other structure makes these
		// casts throw. The bar is tinted gray while system light is active.
		LayerDrawable layerDrawable = (LayerDrawable) mLight.getProgressDrawable();
		ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(AppResources.ViewIds.light_progress);
		GradientDrawable drawable = (GradientDrawable) scaleDrawable.getDrawable();
		drawable.setColor(getResources().getColor(AppResources.ColorIds.system_light_button_text_disable_gray));
		setReaderIsSystemLight(true);
	}
	
	final void setAsCustomLight() {
		
		sLight.setTextColor(getResources().getColor(AppResources.ColorIds.light_setting_system_button_white));
		sLight.setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableIds.reader_res_button_bg_off));
		// Re-applies the brightness the activity reports, the same value bindListeners put on the
		// seek bar; the bar is then tinted green.
		activity.setBrightness(activity.getBrightness());
		LayerDrawable layerDrawable = (LayerDrawable) mLight.getProgressDrawable();
		ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(AppResources.ViewIds.light_progress);
		GradientDrawable drawable = (GradientDrawable) scaleDrawable.getDrawable();
		drawable.setColor(getResources().getColor(AppResources.ColorIds.system_light_button_text_green));
		setReaderIsSystemLight(false);
	}
	
	/**
	 * Writes to the day or night key depending on the mode; any other mode stores nothing.
	 */
	private void setReaderIsSystemLight(boolean isSystem) {
		if (activity.getReaderMode().intValue()==0) {
			Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystem);
		} else if (activity.getReaderMode().intValue()==1) {
			Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystem);
		}
	}

	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 activity.backgroundAlpha(0);
	 }
}
