/*
 * Decreases line height by 10, down to 80, applies it and shows it as steps above 80, so 80 reads
 * 0 and 120 reads 4.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLineMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLineMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.linePlusButton.setEnabled(true);
        fragment.lineHeight = fragment.lineHeight - 10;
        // lineHeight / 10 - 8 is the shown step; when it reaches 0 (height 80 to 89) the minus
        // button is disabled and the minimum toast shown.
        if ((fragment.lineHeight / 10 - 8) <= 0) {
            fragment.lineMinusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // Below 80 the value is clamped to 80 without being applied; 80 itself is applied.
        if (fragment.lineHeight < 80) {
            fragment.lineHeight = 80;
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setLineHeight(fragment.lineHeight);
            fragment.lineHeightText.setText(String.format("%d", (fragment.lineHeight / 10 - 8)));
            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_line_minus)));
        }
    }

}
