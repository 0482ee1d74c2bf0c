/*
 * Raises the custom layout's vertical margin in steps of 5, up to the controller's top space. The
 * label shows the margin in step units, and the plus button is disabled near the limit.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class CustomLayoutPlusListener implements View.OnClickListener {
    final LayoutCustomFragment fragment;

    CustomLayoutPlusListener(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.topMinusButton.setEnabled(true);
        this.fragment.marginVertical = this.fragment.marginVertical + 5;
        // Plus is disabled once the margin is within one step of the limit. With top space 40,
        // going from 30 to 35 disables it but still applies 35, and the label shows 7.
        if (this.fragment.marginVertical >= this.fragment.readerActivity.readerController.getTopSpace() - 5) {
            this.fragment.topPlusButton.setEnabled(false);
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(ResourceIds.String.str_reader_maximum_value), Toast.LENGTH_SHORT).show();
        }
        // A step past the limit clamps the margin to top space and returns early. On that click
        // the controller, label and tracking are not updated.
        if (this.fragment.marginVertical >= this.fragment.readerActivity.readerController.getTopSpace()) {
            this.fragment.marginVertical = this.fragment.readerActivity.readerController.getTopSpace();
            return;
        }
        this.fragment.resetLayoutIndex();
        this.fragment.readerActivity.readerController.setVerticalMargin(this.fragment.marginVertical);
        this.fragment.topHeightText.setText(String.format("%d", Integer.valueOf(this.fragment.marginVertical / 5)));
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.layout_custom_top_plus)));
    }
}
