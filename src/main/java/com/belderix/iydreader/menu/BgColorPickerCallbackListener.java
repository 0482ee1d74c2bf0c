/*
 * Receives picks from the web color picker and applies each one in three places: the reader,
 * through its controller; the preview button on the picker fragment; and stored preferences. Every
 * callback sets the custom-color flag and writes 15 as the stored background index.
 */
package com.belderix.iydreader.menu;

import android.os.Build;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class BgColorPickerCallbackListener implements WebColorPickerView.ColorChangedListener {

    final BgColorPickerFragment fragment;

    BgColorPickerCallbackListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontColorChanged(int clrText) {
        // The same color goes into both arguments and into both the title and body font keys, so
        // chapter titles and body text stay the same color.
        fragment.readerActivity.readerController.setTextColors(clrText, clrText);
        fragment.fontColorButton.setBackgroundColor(clrText);
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        Prefs.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

    @Override
    public void onBgColorChanged(int clrBackground) {
        fragment.readerActivity.readerController.setBackgroundColor(clrBackground);
        fragment.bgColorButton.setBackgroundColor(clrBackground);
        // getDrawable(int, Theme) exists only from Lollipop (API 21), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.customBgButton.setImageDrawable(fragment.getResources().getDrawable(ResourceIds.Drawable2.soft_custom_bg, null));
        } else {
            fragment.customBgButton.setImageDrawable(fragment.getResources().getDrawable(ResourceIds.Drawable2.soft_custom_bg));
        }
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        // Picking a plain color clears the custom-image flag, so a stored custom image is no
        // longer marked as set.
        Prefs.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_COLOR, clrBackground);
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

    @Override
    public void onColorsChanged(int clrText, int clrBackground) {
        // Both colors are applied in one controller call and stored under the same keys the
        // single-color callbacks use.
        fragment.readerActivity.readerController.setFontAndBackgroundColor(clrText, clrBackground);
        fragment.bgColorButton.setBackgroundColor(clrBackground);
        fragment.fontColorButton.setBackgroundColor(clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_COLOR, clrBackground);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_COLOR, clrText);
        Prefs.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, clrText);
        Prefs.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        Prefs.putInt(SPKey.READER_BG_INDEX, 15);
    }

}
