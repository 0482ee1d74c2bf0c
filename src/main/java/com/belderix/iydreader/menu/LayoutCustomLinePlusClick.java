/*
 * Increases line height by 10, up to 300, applies it and shows it as lineHeight / 10 - 8.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLinePlusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLinePlusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.lineMinusButton.setEnabled(true);
        // Checked before adding, so the button is disabled when the shown step is already 20
        // (height 280 or more); that same click still moves 280 to 290.
        if ((fragment.lineHeight / 10 - 8) >= 20) {
            fragment.linePlusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_maximum_value),
                    Toast.LENGTH_SHORT).show();
        }
        fragment.lineHeight = fragment.lineHeight + 10;
        // 300 or more clamps to 300 without being applied or shown.
        if (fragment.lineHeight >= 300) {
            fragment.lineHeight = 300;
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setLineHeight(fragment.lineHeight);
            fragment.lineHeightText.setText(String.format("%d", (fragment.lineHeight / 10 - 8)));

            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_line_plus)));
        }
    }
}
