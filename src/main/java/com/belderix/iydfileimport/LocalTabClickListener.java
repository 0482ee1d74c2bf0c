/*
 * Switches the import result screen to its first, local tab and records it as mode 0 and
 * BOOK_WHERE 0. It selects the smart-select button, enables the first tab and disables the second,
 * re-sorts znFragment by the saved order, pages to item 0 and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LocalTabClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    LocalTabClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentMode = 0;
        Prefs.putInt(SPKey.BOOK_WHERE, 0);
        // LOCAL_BOOK holds the sort order written by the order popup options (0, 1 or 2); 2 is
        // used when none has been saved.
        int type = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
        activity.importLayout.setVisibility(View.VISIBLE);
        activity.smartSelectButton.setSelected(true);
        activity.folderButton.setSelected(false);
        activity.firstTab.setEnabled(true);
        activity.secondTab.setEnabled(false);
        activity.znFragment.filterByType(type);
        activity.viewPager.setCurrentItem(0);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(view.getId()));
    }
}
