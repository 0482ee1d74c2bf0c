/*
 * Switches the result screen into search mode 2. It hides the search button, the import and line
 * layouts and the pager, shows the container, and commits a new SearchFragment into
 * R.id.contanirr. The click is then logged.
 */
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
        activity.currentMode = 2;
        activity.searchButton.setVisibility(View.GONE);
        activity.importLayout.setVisibility(View.GONE);
        activity.lineLayout.setVisibility(View.GONE);
        // A fresh transaction is begun on every click because a committed FragmentTransaction
        // cannot be committed again. Each click therefore adds a new SearchFragment instance to
        // the container.
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.container.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.GONE);
        activity.searchFragment = new SearchFragment();
        activity.fragmentTransaction.add(R.id.contanirr, activity.searchFragment);
        activity.fragmentTransaction.commit();
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
