/*
 * Increases paragraph spacing by 1, up to 300, applying and showing each value below 300.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomParagraphPlusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomParagraphPlusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.paragraphMinusButton.setEnabled(true);
        fragment.paragraphSpacing = fragment.paragraphSpacing + 1;
        // At 300 the plus button is disabled and the toast shown, and the next check holds the
        // value at 300 without applying it, so 299 is the largest value sent to the controller.
        if (fragment.paragraphSpacing >= 300) {
            fragment.paragraphPlusButton.setEnabled(false);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.str_reader_maximum_value),
                    Toast.LENGTH_SHORT).show();
        }
        if (fragment.paragraphSpacing >= 300) {
            fragment.paragraphSpacing = 300;
        } else {
            fragment.resetLayoutIndex();
            fragment.readerActivity.readerController.setParagraphSpace(fragment.paragraphSpacing);
            fragment.paragraphHeightText.setText(String.format("%d", fragment.paragraphSpacing));

            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_paragraph_plus)));
        }
    }

}
