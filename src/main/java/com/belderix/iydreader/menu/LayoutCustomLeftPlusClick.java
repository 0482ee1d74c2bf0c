/*
 * Increases the horizontal margin by 5, up to the controller's right margin, applies it and shows
 * it in steps of 5.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLeftPlusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLeftPlusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.leftMinusButton.setEnabled(true);
        fragment.marginHorizontal = fragment.marginHorizontal + 5;
        // Within 5 of the right margin the plus button is disabled and the maximum toast shown.
        if (fragment.marginHorizontal >= fragment.readerActivity.readerController.getRightMargin() - 5) {
            fragment.leftPlusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_maximum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // Reaching the right margin clamps the field to it without applying; e.g. right margin 60
        // and margin 55 plus 5 is stored as 60 but not sent.
        if (fragment.marginHorizontal >= fragment.readerActivity.readerController.getRightMargin()) {
            fragment.marginHorizontal = fragment.readerActivity.readerController.getRightMargin();
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setHorizontalMargin(fragment.marginHorizontal);
            // Shown in steps of 5, e.g. 35 shows as 7.
            fragment.leftHeightText.setText(String.format("%d", fragment.marginHorizontal / 5));
            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_left_plus)));
        }
    }

}
