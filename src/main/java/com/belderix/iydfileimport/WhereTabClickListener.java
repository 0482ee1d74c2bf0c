package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class WhereTabClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    WhereTabClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Prefs.putInt(SPKey.BOOK_WHERE, 1);
        int type = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
        activity.currentTab = 1;
        activity.sortLayout.setVisibility(View.VISIBLE);
        activity.localTab.setSelected(false);
        activity.otherTab.setSelected(true);
        activity.localTabIndicator.setEnabled(false);
        activity.otherTabIndicator.setEnabled(true);
        activity.otherFragment.filterByType(type);
        activity.viewPager.setCurrentItem(1);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(view.getId()));
    }
}
