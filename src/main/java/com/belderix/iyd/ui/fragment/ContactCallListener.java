/*
 * Opens the phone dialer prefilled with the number from the str_call_num string resource. It then
 * records the click under the tapped view's registered tag.
 */
package com.belderix.iyd.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belderix.iyd.R;
import com.belderix.iydtools.utils.EventTracker;

class ContactCallListener implements View.OnClickListener {
    final SoftwareContactFragment fragment;


    ContactCallListener(SoftwareContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + fragment.getString(R.string.str_call_num)));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(phoneIntent);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
