/*
 * Decreases paragraph spacing by 1, down to 0, applies it and shows the stored value as is.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomParagraphMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomParagraphMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.paragraphPlusButton.setEnabled(true);
        fragment.paragraphSpacing = fragment.paragraphSpacing - 1;
        // Reaching 0 disables the minus button and shows the minimum toast; 0 itself is still
        // applied.
        if (fragment.paragraphSpacing <= 0) {
            fragment.paragraphMinusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // Below 0 the value is clamped to 0 without being applied or shown.
        if (fragment.paragraphSpacing < 0) {
            fragment.paragraphSpacing = 0;
        } else {
            fragment.resetLayoutIndex();
            fragment.paragraphSpacing = fragment.paragraphSpacing < 0 ? 0 : fragment.paragraphSpacing;
            fragment.readerActivity.readerController.setParagraphSpace(fragment.paragraphSpacing);
            fragment.paragraphHeightText.setText(String.format("%d", fragment.paragraphSpacing));

            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_paragraph_minus)));
        }
    }

}
