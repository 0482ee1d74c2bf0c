/*
 * Toggles one ShelfBookAdapter row in and out of its selected positions when clicked, swaps that
 * row's check image at once, and reports the new count to AddShelfBookActivity.updateChooseState.
 */
package com.belderix.iydbooklist.activity.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.res.lib.ResourceIds.DrawableRes;

class BookCheckListener implements View.OnClickListener {

    final ShelfBookAdapter adapter;
    final int position;
    final ImageView checkBox;

    BookCheckListener(final ShelfBookAdapter adapter, final int position,
                      final ImageView checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (!this.adapter.selectedPositions.contains(this.position)) {
            checkBox.setImageResource(DrawableRes.select);
            this.adapter.selectedPositions.add(this.position);
        } else {
            checkBox.setImageResource(DrawableRes.no_select);
            // selectedPositions is a Set, so the int is boxed and removed as a value, not used as
            // an index.
            this.adapter.selectedPositions.remove(this.position);
        }

        this.adapter.activity.updateChooseState(this.adapter.selectedPositions
                .size());
    }

}
