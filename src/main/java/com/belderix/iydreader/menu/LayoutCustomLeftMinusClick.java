/*
 * Decreases the horizontal margin by 5, applies it to the reader controller and shows it in steps
 * of 5.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLeftMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLeftMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any decrease leaves room to grow, so the plus button is enabled again.
        fragment.leftPlusButton.setEnabled(true);
        fragment.marginHorizontal = fragment.marginHorizontal - 5;

        // At 5 or less the minus button is disabled and the minimum toast shown, but the value can
        // still be applied below.
        if (fragment.marginHorizontal <= 5) {
            fragment.leftMinusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // A margin not above the controller's left margin becomes 0 and is not applied; otherwise
        // it is applied and shown, e.g. 20 shows as 4.
        if (fragment.marginHorizontal <= fragment.readerActivity.readerController.getLeftMargin()) {
            fragment.marginHorizontal = 0;
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setHorizontalMargin(fragment.marginHorizontal);
            fragment.leftHeightText.setText(String.format("%d", fragment.marginHorizontal / 5));

            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_left_minus)));
        }
    }

}
