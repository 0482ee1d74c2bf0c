/*
 * Click handler whose onClick does nothing, so a view it is attached to takes taps without any
 * action.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

class ExpireNoOpClickListener implements View.OnClickListener {
    final IydSubscripeExpireFragment expireFragment;

    ExpireNoOpClickListener(IydSubscripeExpireFragment fragment) {
        this.expireFragment=fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
