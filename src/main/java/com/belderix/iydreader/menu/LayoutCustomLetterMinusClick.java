/*
 * Decreases letter spacing by 1, down to -1, applies it and shows it shifted up by one, so -1
 * reads as 0.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLetterMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLetterMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.letterPlusButton.setEnabled(true);
        fragment.letterSpacing = fragment.letterSpacing - 1;
        // Reaching -1 disables the minus button and shows the minimum toast; -1 itself is still
        // applied.
        if (fragment.letterSpacing <= -1) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
            fragment.letterMinusButton.setEnabled(false);
        }
        // Below -1 the value is clamped back to -1 without being applied or shown.
        if (fragment.letterSpacing < -1) {
            fragment.letterSpacing = -1;
        } else {
            fragment.resetLayoutIndex();
            fragment.letterSpacing = fragment.letterSpacing >= -1 ? fragment.letterSpacing : -1;
            fragment.readerActivity.readerController.setLetterSpace(fragment.letterSpacing);
            // Shown one higher than stored, e.g. spacing 3 reads 4.
            fragment.letterSpaceText.setText(String.format("%d", fragment.letterSpacing + 1));

            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_letter_minus)));
        }
    }

}
