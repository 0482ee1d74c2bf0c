/*
 * Click handler for jump panel items: it closes the panel, then tracks the click under the view
 * id's tag and reports the activity's item map.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class JumpItemClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpItemClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment,
                        fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
    }

}
