/*
 * Lowers the reader font size by one per click, with the controller's getMinMargin value as the
 * floor. It also flags the reader settings as changed.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class FontSizeMinusListener implements View.OnClickListener {
    final LayoutFragment fragment;

    FontSizeMinusListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putBoolean(SPKey.READER_SETTING_CHANGE, true);
        this.fragment.fontPlusView.setEnabled(true);
        this.fragment.fontSize--;
        // Within range the new size is shown and applied. With a floor of 12, going from 13 to 12
        // applies 12 but leaves minus enabled.
        if (this.fragment.fontSize >= this.fragment.readerActivity.readerController.getMinMargin()) {
            this.fragment.fontSizeView.setText(String.valueOf(this.fragment.fontSize));
            this.fragment.readerActivity.readerController.setFontSize(this.fragment.fontSize);
        } else {
            this.fragment.fontSize = this.fragment.readerActivity.readerController.getMinMargin();
            this.fragment.fontSizeView.setText(String.valueOf(this.fragment.fontSize));
            ToastUtil.showShortToast(this.fragment.getActivity().getApplication(), this.fragment.getString(ResourceIds.String.str_reader_small_size));
            this.fragment.fontMinusView.setEnabled(false);
        }
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_font_size_minus)));
    }
}
