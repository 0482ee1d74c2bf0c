package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class OpenSearchClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    OpenSearchClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        activity.currentTab = 2;
        activity.titleLayout.setVisibility(View.GONE);
        activity.sortLayout.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.searchContainer.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.GONE);
        activity.searchFragment = new SearchFragment();
        activity.fragmentTransaction.a(R.id.contanirr, activity.searchFragment);
        activity.fragmentTransaction.commit();
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
