/*
 * Increases letter spacing by 1, up to 18, applies it and shows it one higher than stored.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomLetterPlusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomLetterPlusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.letterMinusButton.setEnabled(true);
        fragment.letterSpacing = fragment.letterSpacing + 1;
        // At 17 the plus button is disabled and the maximum toast shown, yet 17 is still applied;
        // e.g. going from 16 to 17 applies and shows 18.
        if (fragment.letterSpacing >= 17) {
            fragment.letterPlusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_maximum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // 18 or more is clamped to 18 without being applied or shown.
        if (fragment.letterSpacing >= 18) {
            fragment.letterSpacing = 18;
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setLetterSpace(fragment.letterSpacing);
            fragment.letterSpaceText.setText(String.format("%d", fragment.letterSpacing + 1));
            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_letter_plus)));
        }
    }

}
