/*
 * Click handler for the about screen's search button. It tracks the click under the view's item
 * tag before opening search.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Search button of the about screen; it opens the search screen over it.
 */
class AboutSearchClickListener implements View.OnClickListener {

    final AboutSoftwareActivity activity;

    AboutSearchClickListener(AboutSoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // Unlike the back and home buttons, this does not finish the about screen, so it stays
        // underneath the search screen.
        activity.startActivity(new Intent(activity, NewSearchActivity.class));
    }
}
