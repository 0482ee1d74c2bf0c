package com.belderix.iydreader.menu;

import android.os.Build;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

/**
 * Applies colors chosen in the picker and stores them, marking the background as custom index 15.
 */
class BgColorPickerCallbackListener implements WebColorPickerView.OnColorPickListener {

    final BgColorPickerFragment fragment;

    BgColorPickerCallbackListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontColorPicked(int clrText) {
        // The same color is used for both the body text and the chapter title.
        fragment.readerActivity.bgController.setFontColors(clrText, clrText);
        fragment.fontColorView.setBackgroundColor(clrText);
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        Prefs.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

    @Override
    public void onBgColorPicked(int clrBackground) {
        fragment.readerActivity.bgController.setBgColor(clrBackground);
        fragment.bgColorView.setBackgroundColor(clrBackground);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The theme-aware getDrawable overload exists only from Lollipop on, so older devices
            // use the single-argument form.
            fragment.bgImageView.setImageDrawable(fragment.getResources().getDrawable(ResourceIds.Drawable2.soft_custom_bg, null));
        } else {
            fragment.bgImageView.setImageDrawable(fragment.getResources().getDrawable(ResourceIds.Drawable2.soft_custom_bg));
        }
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        // A picked color clears the custom image flag, so the color takes the place of any image
        // background.
        Prefs.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_COLOR, clrBackground);
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

    @Override
    public void onColorsPicked(int clrText, int clrBackground) {
        fragment.readerActivity.bgController.setColors(clrText, clrBackground);
        fragment.bgColorView.setBackgroundColor(clrBackground);
        fragment.fontColorView.setBackgroundColor(clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_COLOR, clrBackground);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, clrText);
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        // Index 15 selects the custom background slot.
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

}
