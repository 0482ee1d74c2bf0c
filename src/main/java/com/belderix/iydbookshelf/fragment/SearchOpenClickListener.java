/*
 * Click handler that starts NewSearchActivity from the fragment's activity. It then logs the click
 * under the tag the fragment derives from the clicked view's id.
 */
package com.belderix.iydbookshelf.fragment;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.utils.EventTracker;

class SearchOpenClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    SearchOpenClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), NewSearchActivity.class));
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
