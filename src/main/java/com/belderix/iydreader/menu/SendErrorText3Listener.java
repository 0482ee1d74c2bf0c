/*
 * Sends a fixed error report: it closes this menu, submits the preset error_text_3 string through
 * the fragment's submitError, then logs the click under the clicked view's tag.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class SendErrorText3Listener implements View.OnClickListener {

    final SendErrorFragment fragment;

    SendErrorText3Listener(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.submitError(fragment.getString(ResourceIds.String.error_text_3));
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
