/*
 * Raises the reader font size by one per click, with the controller's getMaxMargin value as the
 * ceiling. It also flags the reader settings as changed.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class FontSizePlusListener implements View.OnClickListener {
    final LayoutFragment fragment;

    FontSizePlusListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putBoolean(SPKey.READER_SETTING_CHANGE, true);
        this.fragment.fontMinusView.setEnabled(true);
        this.fragment.fontSize++;
        // Within range the new size is shown and applied. With a ceiling of 30, going from 29 to
        // 30 applies 30 but leaves plus enabled.
        if (this.fragment.fontSize <= this.fragment.readerActivity.readerController.getMaxMargin()) {
            this.fragment.fontSizeView.setText(String.valueOf(this.fragment.fontSize));
            this.fragment.readerActivity.readerController.setFontSize(this.fragment.fontSize);
        } else {
            this.fragment.fontSize = this.fragment.readerActivity.readerController.getMaxMargin();
            this.fragment.fontSizeView.setText(String.valueOf(this.fragment.fontSize));
            ToastUtil.showShortToast(this.fragment.getActivity().getApplication(), this.fragment.getString(ResourceIds.String.str_reader_largest_size));
            this.fragment.fontPlusView.setEnabled(false);
        }
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_font_size_plus)));
    }
}
