/*
 * Builds the reader's detailed settings panel. It inflates the layout, looks up each option view,
 * and marks as selected the option that matches the stored preference. It then attaches one
 * listener object to each control, passing this fragment to every listener. Selection lives only
 * in the views' selected flags, and the package-private setters let other classes in this package
 * move that selection. initViews must run before initListeners, because the listeners are attached
 * to the views and arrays that initViews fills. When torn down, the panel resets the reader
 * activity's background alpha to 0.
 */
package com.belderix.iydreader.menu;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.uireader.ReaderView;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import ui.IydReaderActivity;

/**
 * Reader内部“...”菜单弹出面板，弹出的是Detail
 */
public class MoreDetailFragment extends IydBaseFragment {
    private RelativeLayout rootLayout;

    private RelativeLayout buySettingLayout;

    private RelativeLayout fullScreenModeLayout;

    private ImageView backButton;

    //背景亮屏：系统、2分钟、5分钟、常亮
    private TextView bgLightSystem, bgLight2Minutes, bgLight5Minutes, bgLightChangliang;
    /**
     * Indexed 0..3 in the order bgLightSystem, bgLight2Minutes, bgLight5Minutes,
     * bgLightChangliang. setBgLightMode and the per-index listeners both rely on that order.
     */
    private TextView[] bgLightButtons;

    /**
     * Package-private, like the check boxes and readerActivity below, so other classes in this
     * package can reach it. Here it is only looked up in initViews.
     */
    ImageView bgLightPoint;

    //翻页模式
    private TextView pageCurl, pageSlide, pageNo;
    /**
     * Index 0 is curl, 1 is slide and 2 is none. The stored flip preference is used directly as an
     * index into this array.
     */
    private TextView[] pageFlipButtons;

    //音量键翻页
    private TextView volumeTurn, volumeSound;

    //屏幕方向
    private TextView screenVertical, screenHorizontal;

    //是否显示阅读头部、底部
    private CheckBox headerCheckBox, footerCheckBox;

    //是否显示状态栏
    CheckBox fullScreenCheckBox;
    CheckBox statusCheckBox;

    private ImageView pageUpDownPoint;

    private TextView pageLeftRight, pageUpDown;

    /**
     * Assigned from getActivity() in initViews, and onDestroy depends on that assignment having
     * happened.
     */
    IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.fragment_more_detail, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    private void initViews(View view) {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // IydReaderActivity.
        readerActivity = ((IydReaderActivity) getActivity());
        rootLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.more_detail_root);

        buySettingLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.buy_setting);

        backButton = (ImageView) view.findViewById(ResourceIds.Id.btn_back);

        bgLightSystem = (TextView) view.findViewById(ResourceIds.Id.bg_light_bt0);
        bgLight2Minutes = (TextView) view.findViewById(ResourceIds.Id.bg_light_bt1);
        bgLight5Minutes = (TextView) view.findViewById(ResourceIds.Id.bg_light_bt2);
        bgLightChangliang = (TextView) view.findViewById(ResourceIds.Id.bg_light_bt3);
        bgLightButtons = new TextView[]{bgLightSystem, bgLight2Minutes, bgLight5Minutes, bgLightChangliang};
        // On API 23 and above the two timed options are hidden. They stay in bgLightButtons, so
        // indices 1 and 2 keep their positions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bgLight2Minutes.setVisibility(View.GONE);
            bgLight5Minutes.setVisibility(View.GONE);
        }
        // When nothing is stored, the default 0 selects bgLightSystem.
        setBgLightMode(Prefs.getInt(SPKey.READER_MORE_LIGHT, 0));

        pageCurl = (TextView) view.findViewById(ResourceIds.Id.page_curl);
        pageSlide = (TextView) view.findViewById(ResourceIds.Id.page_slide);
        pageNo = (TextView) view.findViewById(ResourceIds.Id.page_no);
        pageFlipButtons = new TextView[]{pageCurl, pageSlide, pageNo};
        // When nothing is stored, the default 1 selects pageSlide. This can be replaced further
        // down when click mode is on.
        setPageFlipMode(Prefs.getInt(SPKey.READER_MORE_FLIP, 1));

        volumeTurn = (TextView) view.findViewById(ResourceIds.Id.volume_turn);
        volumeSound = (TextView) view.findViewById(ResourceIds.Id.volume_sound);
        setVolumeMode(Prefs.getInt(SPKey.READER_MORE_VOLUME, 0));

        screenVertical = (TextView) view.findViewById(ResourceIds.Id.screen_vertical);
        screenHorizontal = (TextView) view.findViewById(ResourceIds.Id.screen_horizontal);
        setScreenMode(Prefs.getInt(SPKey.READER_MORE_SCREEN, 0));


        headerCheckBox = (CheckBox) view.findViewById(ResourceIds.Id.more_detail_header);
        headerCheckBox.setChecked(Prefs.getBoolean(SPKey.READER_LAYOUT_HEADER, true));

        footerCheckBox = (CheckBox) view.findViewById(ResourceIds.Id.more_detail_footer);
        footerCheckBox.setChecked(Prefs.getBoolean(SPKey.READER_LAYOUT_FOOTER, true));

        // Read once and used for both boxes, so the status box and the full-screen box always
        // start in opposite checked states.
        boolean isStatusOpen = Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS,  false);
        statusCheckBox = (CheckBox) view.findViewById(ResourceIds.Id.more_detail_status);
        statusCheckBox.setChecked(isStatusOpen);

        fullScreenModeLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.full_screen_mode_layout);
        fullScreenCheckBox = (CheckBox) view.findViewById(ResourceIds.Id.full_screen_mode);
        // Must come after the fullScreenModeLayout lookup, because it may hide that layout.
        hideFullScreenOptionWithoutNavBar();

        fullScreenCheckBox.setChecked(!isStatusOpen);

        pageLeftRight = (TextView) view.findViewById(ResourceIds.Id.page_left_right);
        pageUpDown = (TextView) view.findViewById(ResourceIds.Id.page_up_down);

        //按键版：调整页眉默认值和翻页文案
        if (ChannelUtils.isAnJianChannel(activity)) {
            // Overrides the value set above, so for this channel the header defaults to unchecked
            // when nothing is stored.
            headerCheckBox.setChecked(Prefs.getBoolean(SPKey.READER_LAYOUT_HEADER, false));
            pageUpDown.setText(activity.getResources().getString(ResourceIds.String.menu_more_click_up_down_anjian));
            pageLeftRight.setText(activity.getResources().getString(ResourceIds.String.menu_more_click_left_right_anjian));
        }

        // true selects pageUpDown and false selects pageLeftRight; the channel text set just above
        // does not affect this.
        setClickMode(Prefs.getBoolean(SPKey.READ_MODE_CLICK, false));

        pageUpDownPoint = (ImageView)view.findViewById(ResourceIds.Id.page_up_down_point);
        bgLightPoint = (ImageView)view.findViewById(ResourceIds.Id.bg_light_point);

        // Click mode forces the none option. For example, READ_MODE_CLICK true leads to
        // setPageMode(1), which selects pageUpDown; then setPageFlipMode(2) selects pageNo,
        // replacing whatever READER_MORE_FLIP had selected.
        if (pageUpDown.isSelected()) {
            setPageFlipMode(2);
        }

        OrderStore orderStore = new OrderStore();
        // The stored order for this book is removed only when logDownloadMode is false and the
        // book origin is anything other than 4.
        if (!RechargeConfig.logDownloadMode(this.getContext())) {
            if (readerActivity.getBookOrigin() != 4) {
                orderStore.removeOrder(readerActivity.getBookId());
            }
        }

        // Shown unconditionally, whatever visibility the layout declares.
        buySettingLayout.setVisibility(View.VISIBLE);

        // Pairs each option view id with a fixed tag string. Every id here belongs to a view found
        // above.
        putItemTag(ResourceIds.Id.btn_back, "more_setting_back");
        putItemTag(ResourceIds.Id.page_left_right, "page_left_right");
        putItemTag(ResourceIds.Id.page_up_down, "page_up_down");
        putItemTag(ResourceIds.Id.page_curl, "page_curl");
        putItemTag(ResourceIds.Id.page_slide, "page_slide");
        putItemTag(ResourceIds.Id.page_no, "page_no");
        putItemTag(ResourceIds.Id.screen_vertical, "screen_vertical");
        putItemTag(ResourceIds.Id.volume_turn, "volume_turn");
        putItemTag(ResourceIds.Id.screen_horizontal, "screen_horizontal");
        putItemTag(ResourceIds.Id.volume_sound,"volume_sound");
        putItemTag(ResourceIds.Id.bg_light_bt0, "bg_light_system");
        putItemTag(ResourceIds.Id.bg_light_bt1, "bg_light_2minutes");
        putItemTag(ResourceIds.Id.bg_light_bt2, "bg_light_5minutes");
        putItemTag(ResourceIds.Id.bg_light_bt3, "bg_light_changliang");
        putItemTag(ResourceIds.Id.more_detail_header, "more_detail_header");
        putItemTag(ResourceIds.Id.more_detail_footer, "more_detail_footer");
        putItemTag(ResourceIds.Id.more_detail_status, "more_detail_status");
        putItemTag(ResourceIds.Id.full_screen_mode, "full_screen_mode");
    }

    @Override
    public void onResume() {
        // Cleared before the base onResume runs, each time the panel returns to the foreground.
        ReaderView.menuTouched = false;
        super.onResume();
    }

    private void hideFullScreenOptionWithoutNavBar(){
        //无虚拟按键的手机隐藏全屏模式选项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !activity.hasNavBar(activity)) {
            IydLog.i("GKF","无虚拟按键手机 隐藏全屏模式选项");
            fullScreenModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any nonzero mode selects horizontal, so only 0 means vertical.
     */
    final void setScreenMode(int mode){
        if(mode == 0){
            screenVertical.setSelected(true);
            screenHorizontal.setSelected(false);
        }else{
            screenHorizontal.setSelected(true);
            screenVertical.setSelected(false);
        }
    }

    /**
     * Same two-way rule: 0 selects volumeTurn, and any other value selects volumeSound.
     */
    final void setVolumeMode(int mode){
        if(mode == 0){
            volumeTurn.setSelected(true);
            volumeSound.setSelected(false);
        }else{
            volumeSound.setSelected(true);
            volumeTurn.setSelected(false);
        }
    }

    /**
     * Selects only the button at index mode and clears the rest. A mode outside 0..3 clears all
     * four; for example, mode 5 leaves none selected.
     */
    final void setBgLightMode(int mode){
        for(int i=0; i < bgLightButtons.length; i++){
            if(i == mode){
                bgLightButtons[i].setSelected(true);
            }else{
                bgLightButtons[i].setSelected(false);
            }
        }
    }

    private void setClickMode(boolean isClick) {
        if (isClick)
            setPageMode(1);
        else
            setPageMode(0);
    }

    /**
     * 0 selects pageLeftRight, and any other value selects pageUpDown.
     */
    final void setPageMode(int mode) {
        if (mode == 0) {
            pageLeftRight.setSelected(true);
            pageUpDown.setSelected(false);
        } else {
            pageUpDown.setSelected(true);
            pageLeftRight.setSelected(false);
        }
    }

    /**
     * Same scheme as setBgLightMode over three buttons; for example, mode 1 selects only
     * pageSlide.
     */
    final void setPageFlipMode(int mode){
        for(int i=0; i< pageFlipButtons.length; i++){
            if(i == mode){
                pageFlipButtons[i].setSelected(true);
            }else{
                pageFlipButtons[i].setSelected(false);
            }
        }
    }

    private void initListeners(){
        // Each listener receives this fragment, and the array listeners also receive their own
        // index i. That index matches the positions the set*Mode methods use.
        rootLayout.setOnClickListener(new MoreDetailItemMapClickListener(this));
        for(int i = 0; i<bgLightButtons.length; i++){
            bgLightButtons[i].setOnClickListener(new BackgroundLightClickListener(this, i));
        }
        for(int i = 0; i<pageFlipButtons.length; i++){
            pageFlipButtons[i].setOnClickListener(new FlipModeClickListener(this, i));
        }
        volumeTurn.setOnClickListener(new VolumeTurnOffClickListener(this));
        volumeSound.setOnClickListener(new VolumeSoundClickListener(this));
        screenVertical.setOnClickListener(new OrientationPortraitClickListener(this));
        screenHorizontal.setOnClickListener(new OrientationLandscapeClickListener(this));
        headerCheckBox.setOnCheckedChangeListener(new HeaderCheckListener(this));
        footerCheckBox.setOnCheckedChangeListener(new FooterCheckListener(this));
        statusCheckBox.setOnCheckedChangeListener(new StatusMoreCheckListener(this));
        fullScreenCheckBox.setOnCheckedChangeListener(new FullScreenCheckListener(this));

        backButton.setOnClickListener(new SdkGatedClickListener(this));
        pageLeftRight.setOnClickListener(new FlipDisabledClickListener(this));
        pageUpDown.setOnClickListener(new FlipEnabledClickListener(this));

        buySettingLayout.setOnClickListener(new BuySettingClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and needs readerActivity to have been set by initViews.
        readerActivity.backgroundAlpha(0);
    }
}
