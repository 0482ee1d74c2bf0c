package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Switches the import result screen to its second tab, the folder view, and records it as mode 1
 * and BOOK_WHERE 1. It selects the folder button, disables the first tab and enables the second,
 * re-sorts mobileFragment by the saved order, pages to item 1 and logs the click.
 */
class WhereTabClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    WhereTabClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Prefs.putInt(SPKey.BOOK_WHERE, 1);
        // LOCAL_BOOK holds the order written by the order popup options 0, 1 or 2; 2 is used when
        // none has been saved.
        int type = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
        activity.currentMode = 1;
        activity.importLayout.setVisibility(View.VISIBLE);
        activity.smartSelectButton.setSelected(false);
        activity.folderButton.setSelected(true);
        activity.firstTab.setEnabled(false);
        activity.secondTab.setEnabled(true);
        activity.mobileFragment.sortFileList(type);
        activity.viewPager.setCurrentItem(1);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(view.getId()));
    }
}
