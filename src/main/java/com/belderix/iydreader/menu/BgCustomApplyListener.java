/*
 * Applies the saved custom background. If a custom color or image is set, it resets reading mode,
 * applies them with the custom font color, selects custom slot 11, clears the recommended row and
 * stores index 15. If neither is set, it opens the color picker.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.StoragePaths;

class BgCustomApplyListener implements View.OnClickListener {

    final BgCustomFragment fragment;

    BgCustomApplyListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses non-short-circuit OR, but both operands are plain fields, so it behaves like ||.
        if (fragment.customColorSet | fragment.customBgSet) {
            fragment.resetReaderMode();
            if (fragment.customColorSet)
                fragment.readerActivity.readerController.setBackgroundColor(fragment.customBgColor);
            // The image is applied only when a custom image is set and external storage reports
            // MEDIA_MOUNTED; otherwise only the color changes take effect.
            if (fragment.customBgSet && android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
                fragment.readerActivity.readerController.applyBackgroundImage(false);
            fragment.readerActivity.readerController.setTextColors(fragment.customFontColor,
                    fragment.customFontColor);
            fragment.selectRecommendBg(-1);
            fragment.selectCustomBg(11);
            Prefs.putInt(SPKey.READER_BG_INDEX,
                    15);
        } else {
            // neither a custom color nor a custom image is chosen yet
            fragment.openColorPicker();
        }
    }

}
