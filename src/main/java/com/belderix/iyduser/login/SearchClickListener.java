/*
 * Opens the search screen on click. The click is tracked first, then an intent with no extras
 * starts NewSearchActivity from the login activity.
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iyduser.R;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class SearchClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    SearchClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                getClass().getName() + R.id.iyd_custom_back_image_btn);
        String searchUrl = ApiUrls.bookstoreSearchUrl;
        Intent searchIntent = new Intent(activity, NewSearchActivity.class);
        activity.startActivity(searchIntent);
    }
}
