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
        EventTracker.trackActivityClick(addShelfBookActivity, addShelfBookActivity.getItemTag("choose_all", v.getId()));
        // chooseAll is flipped first, so a second tap always reverses the first.
        if (addShelfBookActivity.chooseAll) {
            addShelfBookActivity.chooseAll = false;
            addShelfBookActivity.adapter.selectAll();
            // When selecting all, the full adapter count is shown, e.g. 12 books gives the chosen
            // label, 12, then the count suffix.
            addShelfBookActivity.updateChooseState(addShelfBookActivity.adapter.getCount());
            addShelfBookActivity.titleView.setText(addShelfBookActivity.getResources().getString(R.string.str_share_shudan_choosed) + addShelfBookActivity.adapter.getCount() + addShelfBookActivity.getString(R.string.str_sort_book_num2));
        } else {
            addShelfBookActivity.chooseAll = true;
            addShelfBookActivity.titleView.setText(addShelfBookActivity.getResources().getString(R.string.str_share_shudan_choosed));
            addShelfBookActivity.adapter.clearSelection();
            // Clearing passes zero to updateChooseState and shows only the label.
            addShelfBookActivity.updateChooseState(0);
        }
    }
}
