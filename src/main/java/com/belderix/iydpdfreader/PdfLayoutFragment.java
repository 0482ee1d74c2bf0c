/*
 * Builds the PDF reader's more-settings panel with options for page-turn mode, volume keys, screen
 * orientation, screen light, and detail versus full-screen layout. onCreateView looks up the
 * views, restores each group's selection from Prefs, then attaches one listener object per
 * control, each constructed with this fragment. Each group is shown as selected states that
 * exclude each other. updateScreenMode, updateVolumeMode, updateBgLight and updatePageMode set
 * these states from a position where 0 picks the first option, and being package-private they are
 * reachable from the listener classes in this package. The full-screen row is hidden on devices
 * without a navigation bar.
 */
package com.belderix.iydpdfreader;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

public class PdfLayoutFragment extends IydBaseFragment
{

	/**
	 * Taken from getActivity in initViews, before hideFullScreenIfNoNavBar and the channel check
	 * use it.
	 */
	MuPDFActivity activity;

	CheckBox detailStatusCheck,fullScreenCheck;
	private RelativeLayout fullScreenLayout,moreDetailRoot;
	/**
	 * Holds the four light buttons in a fixed order, so the value read from READER_MORE_LIGHT
	 * selects a button by its index in this array.
	 */
	TextView[] bgLightButtons;
	ImageView bgLightPoint;
	private ImageView backButton;
	private TextView pageLeftRightView, pageUpDownView, volumeTurnView,
			volumeSoundView, screenVerticalView, screenHorizontalView, bgLightButton0, bgLightButton1,
			bgLightButton2, bgLightButton3;
	private ImageView pageUpDownPoint;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R2.layout.pdf_fragment_layout, container, false);
		// initViews must come first, since initListeners attaches to the views and the
		// bgLightButtons array it creates.
		initViews(view);
		initListeners();
		return view;
	}

	private void initViews(View view)
	{
		// Must be set before hideFullScreenIfNoNavBar below, which calls hasNavBar on it.
		activity = (MuPDFActivity) this.getActivity();
		
		moreDetailRoot = (RelativeLayout)view.findViewById(R2.id.more_detail_root);
		fullScreenLayout = (RelativeLayout)view.findViewById(R2.id.full_screen_mode_layout);
		hideFullScreenIfNoNavBar();
		
		backButton = (ImageView) view.findViewById(R2.id.btn_back);
		bgLightButton0 = (TextView) view.findViewById(R2.id.bg_light_bt0);
		bgLightButton1 = (TextView) view.findViewById(R2.id.bg_light_bt1);
		bgLightButton2 = (TextView) view.findViewById(R2.id.bg_light_bt2);
		bgLightButton3 = (TextView) view.findViewById(R2.id.bg_light_bt3);
		bgLightButtons = new TextView[] { bgLightButton0, bgLightButton1,
				bgLightButton2, bgLightButton3 };
		// On Android M and later the two middle light options are hidden but stay in the array, so
		// indexes 0 and 3 still match the values read from Prefs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			bgLightButton1.setVisibility(View.GONE);
			bgLightButton2.setVisibility(View.GONE);
		}
		// Defaults to 0 when nothing is stored. A stored 3 selects only the last button, and a
		// value outside 0 to 3 leaves none selected.
		updateBgLight(Prefs.getInt(SPKey.READER_MORE_LIGHT,0));
		volumeTurnView = (TextView) view.findViewById(R2.id.volume_turn);
		volumeSoundView = (TextView) view.findViewById(R2.id.volume_sound);
		updateVolumeMode(Prefs.getInt(SPKey.READER_MORE_VOLUME,0));
		screenVerticalView = (TextView) view
				.findViewById(R2.id.screen_vertical);
		screenHorizontalView = (TextView) view
				.findViewById(R2.id.screen_horizontal);
		updateScreenMode(Prefs.getInt(SPKey.READER_MORE_SCREEN,0));
		// One stored flag drives two check boxes in opposite states: true checks the detail box
		// and unchecks full screen, and the default false does the reverse.
		boolean isDetail = Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS,false);
		detailStatusCheck = (CheckBox)view.findViewById(R2.id.more_detail_status);
		detailStatusCheck.setChecked(isDetail);
		fullScreenCheck = (CheckBox)view.findViewById(R2.id.full_screen_mode);
		fullScreenCheck.setChecked(!isDetail);
		pageLeftRightView = (TextView) view
				.findViewById(R2.id.page_left_right);
		pageUpDownView = (TextView) view.findViewById(R2.id.page_up_down);
		// On the AnJian channel the two page-mode options get their channel-specific texts.
		if(ChannelUtils.isAnJianChannel(activity)){
			pageUpDownView
			.setText(activity.getResources().getString(R2.string.menu_more_click_up_down_anjian));
			pageLeftRightView
			.setText(activity.getResources().getString(R2.string.menu_more_click_left_right_anjian));
		}
		pageUpDownPoint = (ImageView)view.findViewById(R2.id.page_up_down_point);
		bgLightPoint = (ImageView)view.findViewById(R2.id.bg_light_point);
		
		putItemTag(R2.id.btn_back, "more_setting_back");
		putItemTag(R2.id.page_left_right, "page_left_right");
		putItemTag(R2.id.page_up_down, "page_up_down");
		putItemTag(R2.id.page_curl, "page_curl");
		putItemTag(R2.id.page_slide, "page_slide");
		putItemTag(R2.id.page_no, "page_no");
		putItemTag(R2.id.screen_vertical, "screen_vertical");
		putItemTag(R2.id.volume_turn, "volume_turn");
		putItemTag(R2.id.screen_horizontal, "screen_horizontal");
		putItemTag(R2.id.volume_sound, "volume_sound");
		putItemTag(R2.id.bg_light_bt0, "bg_light_system");
		putItemTag(R2.id.bg_light_bt1, "bg_light_2minutes");
		putItemTag(R2.id.bg_light_bt2, "bg_light_5minutes");
		putItemTag(R2.id.bg_light_bt3, "bg_light_changliang");
		putItemTag(R2.id.more_detail_status, "more_detail_status");
		putItemTag(R2.id.full_screen_mode, "full_screen_mode");

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	final void updateScreenMode(int pos)
	{
		// 0 selects the vertical option; any other value, including a negative one, selects the
		// horizontal option.
		if(pos == 0)
		{
			screenVerticalView.setSelected(true);
			screenHorizontalView.setSelected(false);
		}
		else
		{
			screenHorizontalView.setSelected(true);
			screenVerticalView.setSelected(false);
		}
	}

	final void updateVolumeMode(int pos)
	{
		// Follows the same two-way rule as updateScreenMode: 0 selects the volume-turn option and
		// anything else the volume-sound option.
		if(pos == 0)
		{
			volumeTurnView.setSelected(true);
			volumeSoundView.setSelected(false);
		}
		else
		{
			volumeSoundView.setSelected(true);
			volumeTurnView.setSelected(false);
		}
	}

	final void updateBgLight(int pos)
	{
		// Every button is visited, so an earlier selection is always cleared, and exactly one
		// button ends up selected when pos is 0 to 3.
		for(int i = 0; i < bgLightButtons.length; i++)
		{
			if(i == pos)
			{
				bgLightButtons[i].setSelected(true);
			}
			else
			{
				bgLightButtons[i].setSelected(false);
			}
		}
	}
	
	final void updatePageMode(int pos)
	{
		// 0 selects left-right paging, and any other value selects up-down paging.
		if(pos == 0)
		{
			pageLeftRightView.setSelected(true);
			pageUpDownView.setSelected(false);
		}
		else
		{
			pageUpDownView.setSelected(true);
			pageLeftRightView.setSelected(false);
		}
	}

	private void hideFullScreenIfNoNavBar()
	{
		// Below Ice Cream Sandwich the row stays visible; from Ice Cream Sandwich on, it is hidden
		// when hasNavBar reports no navigation bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !activity.hasNavBar(activity)) {
			IydLog.i("GKF", "PDF 无虚拟按键手机 隐藏全屏模式选项");
			fullScreenLayout.setVisibility(View.GONE);
		}
	}

	private void initListeners()
	{
		moreDetailRoot.setOnClickListener(new LayoutRootClickListener(this));

		// Each brightness listener gets its button's index, the same index that updateBgLight
		// uses.
		for(int i = 0; i < bgLightButtons.length; i++)
		{
			bgLightButtons[i].setOnClickListener(new LayoutBrightnessClickListener(this, i));
		}
		
		volumeTurnView.setOnClickListener(new VolumeKeyOffClickListener(this));
		volumeSoundView.setOnClickListener(new VolumeKeyOnClickListener(this));
		screenVerticalView.setOnClickListener(new PortraitClickListener(this));
		screenHorizontalView.setOnClickListener(new LandscapeClickListener(this));
		// The check-box listeners are attached after initViews has set the initial checked states,
		// so restoring those states does not fire them.
		detailStatusCheck.setOnCheckedChangeListener(new MoreDetailCheckListener(this));
		fullScreenCheck.setOnCheckedChangeListener(new FullScreenCheckListener(this));
		backButton.setOnClickListener(new LayoutExitClickListener(this));
		pageLeftRightView.setOnClickListener(new LayoutFirstOptionClickListener(this));
		pageUpDownView.setOnClickListener(new LayoutSecondOptionClickListener(this));
	}

}
