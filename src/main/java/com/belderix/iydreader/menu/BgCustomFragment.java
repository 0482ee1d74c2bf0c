/*
 * Shows the reader's background-choice panel and restores its state from Prefs. The panel has
 * twelve custom swatches, four recommended swatches, a blank area and a frame around the twelfth
 * swatch. One stored index, READER_BG_INDEX, drives both rows: values 0 to 3 pick a recommended
 * swatch, and 4 to 15 pick custom swatches 1 to 12. The custom entry shows either a saved image
 * thumbnail or a color-filled shape, and its text uses the saved font color. Every listener
 * receives this fragment, so it can reach the package-visible helpers selectCustomBg,
 * selectRecommendBg, resetReaderMode and openColorPicker.
 */
package com.belderix.iydreader.menu;

import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.CircleImageView;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.StoragePaths;

import ui.IydReaderActivity;

/**
 * 背景
 * 背景个性化
 */
public class BgCustomFragment extends IydBaseFragment {

    /**
     * Each custom swatch id is paired with one of these strings through putItemTag at the end of
     * initViews.
     */
    private final static String customOne = "custom_bg_1";
    private final static String customTwo = "custom_bg_2";
    private final static String customThr = "custom_bg_3";
    private final static String customFour = "custom_bg_4";
    private final static String customFive = "custom_bg_5";
    private final static String customSix = "custom_bg_6";
    private final static String customSeven = "custom_bg_7";
    private final static String customEight = "custom_bg_8";
    private final static String customNine = "custom_bg_9";
    private final static String customTen = "custom_bg_10";
    private final static String customEle = "custom_bg_11";
    private final static String customTw = "custom_bg_12";

    /**
     * Tag strings for the four recommended swatches, paired with their ids in the same way.
     */
    private final static String recommendOne = "custom_bg_recommend_1";
    private final static String recommendTwo = "custom_bg_recommend_2";
    private final static String recommendThree = "custom_bg_recommend_3";
    private final static String recommendFour = "custom_bg_recommend_4";

    /**
     * Tag for the frame that wraps the twelfth swatch, which takes that swatch's clicks.
     */
    private final static String custom12Bg = "custom_bg12_layout";

    IydReaderActivity readerActivity;

    private RelativeLayout blankBg;
    private ImageView customBg1;
    private ImageView customBg2;
    private ImageView customBg3;
    private ImageView customBg4;

    private ImageView customBg5;
    private ImageView customBg6;
    private ImageView customBg7;
    private ImageView customBg8;
    private ImageView customBg9;
    private ImageView customBg10;
    private ImageView customBg11;
    private ImageView customBg12;
    private CircleImageView circleImage;

    private FrameLayout customBg12Layout;
    /**
     * Holds swatches 1 to 12 in order, so array position i equals the stored background index
     * minus 4.
     */
    private ImageView[] customBgViews;

    private ImageView recommendBg1;
    private ImageView recommendBg2;
    private ImageView recommendBg3;
    private ImageView recommendBg4;
    /**
     * Holds recommended swatches 1 to 4, so array position i equals the stored background index
     * itself.
     */
    private ImageView[] recommendBgViews;

    /**
     * These four values are read from Prefs in initViews when the view is built.
     */
    boolean customColorSet;
    boolean customBgSet;
    int customBgColor;
    int customFontColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds.Layout.fragment_custom_bg, container, false);
        initViews(rootView);
        initListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        // The cast fails with ClassCastException if the host activity is not an IydReaderActivity.
        readerActivity = (IydReaderActivity) getActivity();

        blankBg = (RelativeLayout) rootView.findViewById(ResourceIds.Id.custom_bg_blank);

        customBg1 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_1);
        customBg2 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_2);
        customBg3 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_3);
        customBg4 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_4);
        customBg5 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_5);
        customBg6 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_6);
        customBg7 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_7);
        customBg8 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_8);
        customBg9 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_9);
        customBg10 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_10);
        customBg11 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_11);
        customBg12 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_12);

        customBg12Layout = (FrameLayout) rootView.findViewById(ResourceIds.Id.custom_bg12_layout);
        circleImage = (CircleImageView) rootView.findViewById(ResourceIds.Id.circle_image);
        customBgViews = new ImageView[]{customBg1, customBg2, customBg3, customBg4, customBg5, customBg6, customBg7, customBg8,
                customBg9, customBg10, customBg11, customBg12};

        recommendBg1 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_recommend_1);
        recommendBg2 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_recommend_2);
        recommendBg3 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_recommend_3);
        recommendBg4 = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_recommend_4);
        recommendBgViews = new ImageView[]{recommendBg1, recommendBg2, recommendBg3, recommendBg4};

        //selected bg
        int customIndex = Prefs.getInt(SPKey.READER_BG_INDEX, -1) - 4;
        // The stored index is shifted down by 4 into custom-swatch range. A stored 6 gives 2,
        // which highlights customBg3; the default -1 gives -5, which highlights nothing.
        selectCustomBg(customIndex);

        // The unshifted index is used for this row, so a stored 6 highlights no recommended swatch
        // and a stored 2 highlights recommendBg3.
        int recommendIndex = Prefs.getInt(SPKey.READER_BG_INDEX, -1);
        selectRecommendBg(recommendIndex);

        customColorSet = Prefs.getBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false);
        customBgSet = Prefs.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);

        if (ChannelUtils.isAnJianShareEnabled(activity)) {
            // INVISIBLE hides the twelfth-swatch frame but keeps its space in the layout.
            customBg12Layout.setVisibility(View.INVISIBLE);
        }

        // The custom entry is restyled only when a custom color or image was saved; otherwise it
        // keeps its layout defaults.
        if (customColorSet || customBgSet) {
            customFontColor = Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0);
            ImageView bgCustom = (ImageView) rootView.findViewById(ResourceIds.Id.custom_bg_custom);

            // The image branch needs both the saved flag and a stored file. If the flag is set but
            // the file is gone, the color branch runs instead.
            if (customBgSet && StoragePaths.hasCustomBgReader()) {
                if (ChannelUtils.isNotAnJianChannel(activity)) {
                    circleImage.setVisibility(View.VISIBLE);
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                    // leaves the circle without an image.
                    circleImage.setImageBitmap(BitmapFactory.decodeFile(StoragePaths.getCustomBgReaderThumbPath()));
                } else {
                    circleImage.setVisibility(View.GONE);
                }
            } else {
                circleImage.setVisibility(View.INVISIBLE);
                customBgColor = Prefs.getInt(SPKey.READER_CUSTOM_BG_COLOR, 0xFFFFFF);
                // The drawable of custom_bg_custom must be a GradientDrawable or this cast throws;
                // setColor fills that shape with the saved color.
                GradientDrawable gradientBgColor = (GradientDrawable) bgCustom.getDrawable();
                gradientBgColor.setColor(customBgColor);
            }

            TextView bgCustomFont = (TextView) rootView.findViewById(ResourceIds.Id.custom_bg_custom_text);
            // The font color is applied in both branches, with 0 when no color was stored.
            bgCustomFont.setTextColor(customFontColor);
        }

        putItemTag(ResourceIds.Id.custom_bg_1, customOne);
        putItemTag(ResourceIds.Id.custom_bg_2, customTwo);
        putItemTag(ResourceIds.Id.custom_bg_3, customThr);
        putItemTag(ResourceIds.Id.custom_bg_4, customFour);
        putItemTag(ResourceIds.Id.custom_bg_5, customFive);
        putItemTag(ResourceIds.Id.custom_bg_6, customSix);
        putItemTag(ResourceIds.Id.custom_bg_7, customSeven);
        putItemTag(ResourceIds.Id.custom_bg_8, customEight);
        putItemTag(ResourceIds.Id.custom_bg_9, customNine);
        putItemTag(ResourceIds.Id.custom_bg_10, customTen);
        putItemTag(ResourceIds.Id.custom_bg_11, customEle);
        putItemTag(ResourceIds.Id.custom_bg_12, customTw);

        putItemTag(ResourceIds.Id.custom_bg_recommend_1, recommendOne);
        putItemTag(ResourceIds.Id.custom_bg_recommend_2, recommendTwo);
        putItemTag(ResourceIds.Id.custom_bg_recommend_3, recommendThree);
        putItemTag(ResourceIds.Id.custom_bg_recommend_4, recommendFour);

        putItemTag(ResourceIds.Id.custom_bg12_layout, custom12Bg);
    }

    /**
     * Highlights at most one custom swatch and clears the rest. Any index outside 0 to 11,
     * negative ones included, clears them all.
     */
    final void selectCustomBg(int index) {
        for (int i = 0; i < customBgViews.length; i++) {
            if (i == index) {
                customBgViews[i].setSelected(true);
            } else {
                customBgViews[i].setSelected(false);
            }
        }
    }

    /**
     * Works like selectCustomBg for the four recommended swatches; any index outside 0 to 3 clears
     * every one.
     */
    final void selectRecommendBg(int index) {
        for (int i = 0; i < recommendBgViews.length; i++) {
            if (i == index) {
                recommendBgViews[i].setSelected(true);
            } else {
                recommendBgViews[i].setSelected(false);
            }
        }
    }

    private void initListeners() {
        blankBg.setOnClickListener(new BgCustomCloseListener(this));

        // the last entry is handled by customBg12Layout
        for (int i = 0; i < customBgViews.length - 1; i++) {
            // Each preset listener gets its array position, 0 to 10, together with the fragment.
            customBgViews[i].setOnClickListener(new BgCustomPresetClickListener(this, i));
        }

        for (int i = 0; i < recommendBgViews.length; i++) {
            // Recommended swatches pass their position 0 to 3, which is the same value as the
            // stored background index.
            recommendBgViews[i].setOnClickListener(new BgCustomSetBackgroundListener(this, i));
        }

        // The twelfth-swatch frame takes a plain click here and a long click on the next line.
        customBg12Layout.setOnClickListener(new BgCustomApplyListener(this));

        customBg12Layout.setOnLongClickListener(new BgCustomLongClickListener(this));
    }

    /**
     * Only reader mode 1 is switched back to mode 0; every other mode is left as it is.
     */
    final void resetReaderMode() {
        if (readerActivity.getReaderMode() == 1) {
            readerActivity.setReaderMode(0, true);
        }
    }

    /**
     * 切换书籍背景颜色
     */
    final void openColorPicker() {
        // This panel is popped first, then the mode is reset, and only then is the color picker
        // shown.
        popBackStackSafely();
        resetReaderMode();
        readerActivity.showFragment(BgColorPickerFragment.class.getName(), BgColorPickerFragment.class);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Background alpha is set back to 0 once the fragment is destroyed.
        readerActivity.backgroundAlpha(0);
    }
}
