package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Toggles between selecting all books and clearing the selection, tracking each tap.
 */
class ChooseAllClickListener implements View.OnClickListener {

    final AddShelfBookActivity addShelfBookActivity;

    ChooseAllClickListener(AddShelfBookActivity addShelfBookActivity) {
        this.addShelfBookActivity = addShelfBookActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityHit(addShelfBookActivity, addShelfBookActivity.getItemTag("choose_all", v.getId()));
        // allSelected is flipped first, so a second tap always reverses the first.
        if (addShelfBookActivity.allSelected) {
            addShelfBookActivity.allSelected = false;
            addShelfBookActivity.bookAdapter.clearSelection();
            // When clearing, the full adapter count is shown, e.g. 12 books gives the chosen
            // label, 12, then the count suffix.
            addShelfBookActivity.updateSelectedCount(addShelfBookActivity.bookAdapter.getCount());
            addShelfBookActivity.selectedCountText.setText(addShelfBookActivity.getResources().getString(R.string.str_share_shudan_choosed) + addShelfBookActivity.bookAdapter.getCount() + addShelfBookActivity.getString(R.string.str_sort_book_num2));
        } else {
            addShelfBookActivity.allSelected = true;
            addShelfBookActivity.selectedCountText.setText(addShelfBookActivity.getResources().getString(R.string.str_share_shudan_choosed));
            addShelfBookActivity.bookAdapter.selectAll();
            // Selecting all passes zero to updateSelectedCount and shows only the label.
            addShelfBookActivity.updateSelectedCount(0);
        }
    }
}
