package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Lowers the top margin by 5. The displayed value is the margin divided by 5.
 */
class LayoutCustomTopMinusClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomTopMinusClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.topPlusButton.setEnabled(true);
        fragment.topMargin = fragment.topMargin - 5;
        // Integer division makes any margin from 0 to 4 count as the floor.
        if (fragment.topMargin / 5 <= 0) {
            fragment.topMinusButton.setEnabled(false);
            Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.str_reader_minimum_value),
                    Toast.LENGTH_SHORT).show();
        }
        // Only values at or below -5 are reset to 0; anything above that is still applied.
        if (fragment.topMargin <= -5) {
            fragment.topMargin = 0;
        } else {
            fragment.switchToCustomLayout();
            System.out.println("marginTop=" + fragment.topMargin + "  =" + fragment.reader.pageEngine.getTopMargin());
            fragment.reader.pageEngine.setTopMargin(fragment.topMargin);
            fragment.topMarginText.setText(String.format("%d", (int) (fragment.topMargin / 5)));
            EventTracker.trackFragmentClick(fragment,
                    fragment.getItemTag(Integer.valueOf(R.id.layout_custom_top_minus)));
        }
    }

}
