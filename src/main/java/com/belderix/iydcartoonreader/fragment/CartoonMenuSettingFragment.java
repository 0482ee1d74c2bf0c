/*
 * Builds the cartoon reader's settings panel from saved preferences. It marks the chosen bgLight
 * option, volume-key option and page-turn option, and sets the header, footer, status and
 * full-screen checkboxes. The select* methods are package-private so the click listeners, each
 * built with this fragment, can update which option looks selected. Some entries are hidden
 * depending on the Android version and on whether the device reports a navigation bar. onDestroy
 * passes 0 to the activity's backgroundAlpha.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

public class CartoonMenuSettingFragment extends IydBaseFragment {

    private RelativeLayout buySettingLayout;
    private ImageView backButton;
    private TextView pageLeftRightText, pageUpDownText, volumeTurnText, volumeSoundText;

    /**
     * Holds the four bgLight views in index order 0 to 3. The index matches both the saved
     * READER_MORE_LIGHT value and the index given to each brightness listener.
     */
    private TextView[] bgLightOptions;
    private TextView bgLightOption0, bgLightOption1, bgLightOption2, bgLightOption3;

    private RelativeLayout detailRoot;

    IydCartoonReaderActivity readerActivity;

    private CheckBox headerCheckBox;
    CheckBox statusCheckBox;
    private CheckBox footerCheckBox;
    //全屏模式的Checkbox
    CheckBox fullScreenCheckBox;
    private ImageView pageUpDownPointView;
    ImageView bgLightPointView;

    private RelativeLayout fullScreenModeLayout;
    /**
     * Copied from the activity once, in bindViews.
     */
    int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup attachToRoot, Bundle savedInstanceState) {
        View contentView = inflater.inflate(AppResources.layout.fragment_setting_layout, attachToRoot, false);
        bindViews(contentView);
        bindListeners();
        return contentView;

    }


    private void bindViews(View view) {
        readerActivity = (IydCartoonReaderActivity) getActivity();

        detailRoot = (RelativeLayout) view.findViewById(AppResources.id.more_detail_root);

        //全屏布局
        fullScreenModeLayout = (RelativeLayout) view.findViewById(AppResources.id.full_screen_mode_layout);
        // Must run after fullScreenModeLayout is found, because it may hide that layout.
        hideFullScreenIfNoNavBar();

        /*购买设置*/
        buySettingLayout = (RelativeLayout) view.findViewById(AppResources.id.buy_setting);
        backButton = (ImageView) view.findViewById(AppResources.id.btn_back);

        bgLightOption0 = (TextView) view.findViewById(AppResources.id.bg_light_bt0);
        bgLightOption1 = (TextView) view.findViewById(AppResources.id.bg_light_bt1);
        bgLightOption2 = (TextView) view.findViewById(AppResources.id.bg_light_bt2);
        bgLightOption3 = (TextView) view.findViewById(AppResources.id.bg_light_bt3);
        // The array has to exist before selectBgLightOption, which loops over it.
        bgLightOptions = new TextView[]{bgLightOption0, bgLightOption1, bgLightOption2, bgLightOption3};
        // On Android 6.0 and later, options 1 and 2 are hidden but stay in the array, so indexes
        // keep their meaning. A saved value of 1 or 2 still selects a hidden view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bgLightOption1.setVisibility(View.GONE);
            bgLightOption2.setVisibility(View.GONE);
        }
        selectBgLightOption(Prefs.getInt(SPKey.READER_MORE_LIGHT, 0));

        volumeTurnText = (TextView) view.findViewById(AppResources.id.volume_turn);
        volumeSoundText = (TextView) view.findViewById(AppResources.id.volume_sound);
        // A saved value of 0, the default, selects the volume-turn option; any other value selects
        // volume-sound.
        selectVolumeOption(Prefs.getInt(SPKey.READER_MORE_VOLUME, 0));

        headerCheckBox = (CheckBox) view.findViewById(AppResources.id.more_detail_header);
        headerCheckBox.setChecked(Prefs.getBoolean(SPKey.READER_LAYOUT_HEADER, true));

        footerCheckBox = (CheckBox) view.findViewById(AppResources.id.more_detail_footer);
        footerCheckBox.setChecked(Prefs.getBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, true));

        // The status and full-screen checkboxes are set in opposite directions from this one flag:
        // the default false leaves status unchecked and full screen checked.
        boolean mstatus = Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false);
        statusCheckBox = (CheckBox) view.findViewById(AppResources.id.more_detail_status);
        statusCheckBox.setChecked(mstatus);

        fullScreenCheckBox = (CheckBox) view.findViewById(AppResources.id.full_screen_mode);
        fullScreenCheckBox.setChecked(!mstatus);

        pageLeftRightText = (TextView) view.findViewById(AppResources.id.page_left_right);
        pageUpDownText = (TextView) view.findViewById(AppResources.id.page_up_down);
        // Below API 14 the up-down page option is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            pageUpDownText.setVisibility(View.GONE);
        }
        pageUpDownPointView = (ImageView) view.findViewById(AppResources.id.page_up_down_point);
        bgLightPointView = (ImageView) view.findViewById(AppResources.id.bg_light_point);

        // The click mode defaults to true, which calls selectPageTurnOption(1) and so selects the
        // up-down option; false selects left-right.
        boolean isReadeClickMode = Prefs.getBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        applyClickModeOption(isReadeClickMode);

        currentPosition = readerActivity.getCurrentPosition();

        new OrderStore();

        // The buy-setting row is made visible whatever the layout's default visibility is.
        buySettingLayout.setVisibility(View.VISIBLE);


        // Tags are registered for most controls; the header checkbox and buy-setting row get none
        // here.
        putItemTag(Integer.valueOf(AppResources.id.btn_back), "cartoon_more_setting_back");
        putItemTag(Integer.valueOf(AppResources.id.page_left_right), "cartoon_page_left_right");
        putItemTag(Integer.valueOf(AppResources.id.page_up_down), "cartoon_page_up_down");
        putItemTag(Integer.valueOf(AppResources.id.volume_turn), "cartoon_volume_turn");
        putItemTag(Integer.valueOf(AppResources.id.volume_sound), "cartoon_volume_sound");
        putItemTag(Integer.valueOf(AppResources.id.bg_light_bt0), "cartoon_bg_light_system");
        putItemTag(Integer.valueOf(AppResources.id.bg_light_bt1), "cartoon_bg_light_2minutes");
        putItemTag(Integer.valueOf(AppResources.id.bg_light_bt2), "cartoon_bg_light_5minutes");
        putItemTag(Integer.valueOf(AppResources.id.bg_light_bt3), "cartoon_bg_light_changliang");
        putItemTag(Integer.valueOf(AppResources.id.more_detail_footer), "cartoon_more_detail_footer");
        putItemTag(Integer.valueOf(AppResources.id.more_detail_status), "cartoon_more_detail_status");
        putItemTag(Integer.valueOf(AppResources.id.full_screen_mode), "full_screen_mode");
    }

    /**
     * 查看是否有虚拟按键,如果没有,则隐藏全屏选项
     */
    private void hideFullScreenIfNoNavBar() {
        // The nav-bar check runs only on API 14 and later; on older versions the full-screen
        // option stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {//ICE_CREAM_SANDWICH = 14
            if (!activity.hasNavBar(activity)) {
                IydLog.i("HJN", "漫画 无虚拟按键手机 隐藏全屏模式选项");
                fullScreenModeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 0 selects volume-turn; any other value selects volume-sound, so exactly one of the two is
     * selected.
     */
    final void selectVolumeOption(int pos) {
        if (pos == 0) {
            volumeTurnText.setSelected(true);
            volumeSoundText.setSelected(false);
        } else {
            volumeTurnText.setSelected(false);
            volumeSoundText.setSelected(true);
        }

    }

    /**
     * Exactly one option is selected when pos is between 0 and 3. For example, pos 3 selects only
     * the last view, while pos 7 leaves all four unselected.
     */
    final void selectBgLightOption(int pos) {
        for (int i = 0; i < bgLightOptions.length; i++) {
            if (i == pos) {
                bgLightOptions[i].setSelected(true);
            } else {
                bgLightOptions[i].setSelected(false);
            }
        }
    }

    private void applyClickModeOption(boolean isReadeClickMode) {
        if (isReadeClickMode) {
            selectPageTurnOption(1);
        } else {
            selectPageTurnOption(0);
        }
    }

    /**
     * 0 selects left-right; any other value selects up-down.
     */
    final void selectPageTurnOption(int pos) {
        if (pos == 0) {
            pageLeftRightText.setSelected(true);
            pageUpDownText.setSelected(false);
        } else {
            pageLeftRightText.setSelected(false);
            pageUpDownText.setSelected(true);
        }

    }

    private void bindListeners() {
        detailRoot.setOnClickListener(new CartoonSettingItemMapClickListener(this));
        for (int i = 0; i < bgLightOptions.length; i++) {
            // Each brightness listener gets its array index, which matches the value
            // selectBgLightOption expects.
            bgLightOptions[i].setOnClickListener(new CartoonSettingBrightnessClickListener(this, i));
        }

        volumeTurnText.setOnClickListener(new CartoonSettingVolumeOffClickListener(this));
        volumeSoundText.setOnClickListener(new CartoonSettingVolumeOnClickListener(this));

        footerCheckBox.setOnCheckedChangeListener(new CartoonSettingFooterCheckListener(this));
        statusCheckBox.setOnCheckedChangeListener(new CartoonSettingStatusMoreCheckListener(this));
        fullScreenCheckBox.setOnCheckedChangeListener(new CartoonMenuSettingCheckListener(this));
        backButton.setOnClickListener(new CartoonMenuSettingClickListener(this));
        pageLeftRightText.setOnClickListener(new ReadModeClickListener(this));
        pageUpDownText.setOnClickListener(new CartoonSettingBuyClickListener(this));
        buySettingLayout.setOnClickListener(new CartoonSettingBuyPageClickListener(this));
    }


    @Override
    public void onDestroy() {
    	super.onDestroy();
        // Runs after super.onDestroy; readerActivity was set in bindViews during onCreateView.
        readerActivity.backgroundAlpha(0);
    }

}
