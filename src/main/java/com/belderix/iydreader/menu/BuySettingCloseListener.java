/*
 * Close button of the auto-buy settings screen; it pops the back stack through the fragment's own
 * helper.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class BuySettingCloseListener implements View.OnClickListener {

    final BuySettingFragment fragment;

    BuySettingCloseListener(BuySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }

}
