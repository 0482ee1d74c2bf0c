/*
 * Decreases the vertical margin by 5, applies it to the reader controller and shows it in steps of
 * 5.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomTopMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomTopMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.topPlusButton.setEnabled(true);
        fragment.marginVertical = fragment.marginVertical - 5;
        // A margin from 0 to 4 shows step 0, so the minus button is disabled and the minimum toast
        // shown; e.g. 5 down to 0 still applies 0.
        if (fragment.marginVertical / 5 <= 0) {
            fragment.topMinusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // At -5 or less the margin is reset to 0 without being applied.
        if (fragment.marginVertical <= -5) {
            fragment.marginVertical = 0;
        } else {
            fragment.resetLayoutIndex();
            // Prints the new margin and the controller's top space to standard output before
            // applying.
            System.out.println("marginTop=" + fragment.marginVertical + "  =" + fragment.readerActivity.readerController.getTopSpace());
            fragment.readerActivity.readerController.setVerticalMargin(fragment.marginVertical);
            fragment.topHeightText.setText(String.format("%d", fragment.marginVertical / 5));
            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_top_minus)));
        }
    }

}
